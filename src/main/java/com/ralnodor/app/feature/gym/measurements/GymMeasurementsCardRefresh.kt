package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState

// Shows the card only when there are measurements, and keeps the first one's date.
internal suspend fun refreshGymMeasurementCard(
    gymId: String,
    shown: MutableState<Boolean>,
    last: MutableState<String?>,
) {
    // A failed count is treated as zero, so an error hides the card and clears the date.
    val count = runCatching { MeasurementsServer.myMeasurementCount(gymId) }.getOrDefault(0)
    shown.value = count > 0
    if (count <= 0) {
        last.value = null
        return
    }
    // If this load fails or returns no rows, the card stays shown but the date is null.
    last.value =
        runCatching { MeasurementsServer.loadMeasurements(gymId, null) }.getOrNull()
            ?.rows
            ?.firstOrNull()
            ?.measuredOn
}
