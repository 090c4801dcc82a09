package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState

// Loads a gym's measurements for the panel.
internal suspend fun loadMeasurementsScreen(
    backend: MeasurementRepository,
    gymId: String,
    userId: String?,
    data: MutableState<MeasurementList?>,
    problem: MutableState<String?>,
) = loadMeasurement(backend, gymId, userId, data, problem, reset = false)
