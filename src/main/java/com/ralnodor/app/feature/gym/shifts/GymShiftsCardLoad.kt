package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

/**
 * Fetches what the card shows.
 * @param backend the shift client.
 * @param gymId the gym to load for.
 * @param mine receives the user's shift or none.
 */
internal suspend fun loadCard(backend: ShiftApi, gymId: String, mine: MutableState<MyShift?>) {
    val period = backend.mine(gymId)
    // A null shift clears any shift the card showed before.
    mine.value = period
}
