/*
 * Reloads the shifts for the chosen date range via loadShifts, keeping any shown problem message
 * since clearProblem is false.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

private suspend fun refreshShifts(
    backend: ShiftApi,
    gymId: String,
    fromDate: MutableState<String>,
    toDate: MutableState<String>,
    shifts: MutableState<GymShifts?>,
    error: MutableState<String?>,
) = loadShifts(backend, gymId, fromDate, toDate, shifts, error, clearProblem = false)
