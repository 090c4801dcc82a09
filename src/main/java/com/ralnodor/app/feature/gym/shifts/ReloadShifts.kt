package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlinx.coroutines.CancellationException

/**
 * Reloads the current date range without showing the loading indicator.
 */
internal suspend fun reloadShifts(
    backend: ShiftApi,
    gymId: String,
    fromDate: MutableState<String>,
    toDate: MutableState<String>,
    shifts: MutableState<GymShifts?>,
    error: MutableState<String?>,
) = loadShifts(backend, gymId, fromDate, toDate, shifts, error, clearProblem = false)

internal suspend fun loadShifts(
    backend: ShiftApi,
    gymId: String,
    fromText: MutableState<String>,
    toText: MutableState<String>,
    data: MutableState<GymShifts?>,
    problem: MutableState<String?>,
    clearProblem: Boolean,
) {
    // Cleared before fetching, so a stale problem is not shown next to fresh data.
    if (clearProblem) problem.value = null
    try {
        val from = fromText.value
        val to = toText.value
        val fetched = backend.shifts(gymId, runCatching { LocalDate.parse(from) }.getOrNull(), runCatching { LocalDate.parse(to) }.getOrNull())
        // A range picked while this one loaded is left to its own load.
        if (fromText.value != from || toText.value != to) return
        data.value = fetched
        // Mirror the fetched range into the inputs.
        fromText.value = fetched.from
        toText.value = fetched.to
    } catch (e: CancellationException) {
        // A load given up for a newer range is no problem to show.
        throw e
    } catch (e: Exception) {
        // On failure, data and both inputs keep their previous values.
        problem.value = ShiftStateHolder.errorMessage(e)
    }
}
