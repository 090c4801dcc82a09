package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

// Loads the measurements into `data`; a failure leaves what is shown and puts its message in
// `problem`. A first load or retry (`reset` false) clears `problem` on success; the reload after
// an action (`reset` true) leaves the action's own problem shown.
internal suspend fun loadMeasurement(
    backend: MeasurementRepository,
    gymId: String,
    userId: String?,
    data: MutableState<MeasurementList?>,
    problem: MutableState<String?>,
    reset: Boolean,
) {
    try {
        data.value = backend.loadMeasurements(gymId, userId)
        if (!reset) problem.value = ""
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        problem.value = e.message?.ifBlank { null } ?: "Couldn\u2019t load measurements."
    }
}
