package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymInfo

// Deletes the gym; on success we reset the busy flag and close the sheet.
private suspend fun deleteExistingGym(
    existing: GymInfo,
    typed: String,
    onDismiss: () -> Unit,
    deleting: MutableState<Boolean>
) {
    val ok = GymAccount.deleteGym(existing.id, typed)
    // The busy flag is cleared before dismissing; a failed delete leaves both the flag and the
    // sheet untouched.
    if (ok) {
        deleting.value = false
        onDismiss()
    }
}
