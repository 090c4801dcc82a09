package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymInfo

// Deletes the gym; we reset the busy flag either way and close the sheet on success.
private suspend fun deleteExistingGym(
    existing: GymInfo,
    typed: String,
    onDismiss: () -> Unit,
    deleting: MutableState<Boolean>
) {
    val ok = GymAccount.deleteGym(existing.id, typed)
    // The busy flag is cleared before dismissing; a failed delete leaves the sheet open for a retry.
    deleting.value = false
    if (ok) {
        onDismiss()
    }
}
