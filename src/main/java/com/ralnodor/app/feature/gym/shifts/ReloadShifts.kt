package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

/**
 * Reloads the current date range without showing the loading indicator.
 */
private suspend fun reloadShifts(
    backend: ShiftApi,
    gymId: String,
    fromDate: MutableState<String>,
    toDate: MutableState<String>,
    shifts: MutableState<GymShifts?>,
    error: MutableState<String?>,
) = loadShifts(backend, gymId, fromDate, toDate, shifts, error, showLoading = false)
