package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

/**
 * Reloads what one card shows.
 * @param gymId the gym.
 * @param mine the user's shift.
 */
internal suspend fun refreshCard(backend: ShiftApi, gymId: String, mine: MutableState<MyShift?>) {
    // Same fetch as the first load; a failed fetch reaches the caller.
    loadCard(backend, gymId, mine)
}
