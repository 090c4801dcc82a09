package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

internal suspend fun load(
    backend: ShiftApi,
    gymId: String,
    fromText: MutableState<String>,
    toText: MutableState<String>,
    data: MutableState<GymShiftsData?>,
    problem: MutableState<String?>,
    clearProblem: Boolean,
) {
    // Cleared before fetching, so a stale problem is not shown next to fresh data.
    if (clearProblem) problem.value = null
    try {
        val fetched = backend.loadShifts(gymId, fromText.value, toText.value)
        data.value = fetched
        // Mirror the fetched range into the inputs.
        fromText.value = fetched.fetchedFromKey
        toText.value = fetched.fetchedToKey
    } catch (e: Exception) {
        // On failure, data and both inputs keep their previous values.
        problem.value = ShiftStateHolder.userMessage(e)
    }
}
