package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

// Saves the dues setting; if the save fails, the previous value is restored
// so the local state can't drift from what's saved.
internal suspend fun saveDuesEnabled(
    gymId: String, wanted: Boolean, previous: Boolean, duesEnabled: MutableState<Boolean>
) {
    val ok = GymAccount.setDuesEnabled(gymId, wanted)
    // Only a failed save changes the state; on success it keeps whatever value it already holds.
    if (!ok) duesEnabled.value = previous
}
