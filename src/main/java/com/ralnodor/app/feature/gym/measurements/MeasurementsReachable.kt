package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState

// Marks measurements reachable when the viewer is staff and the user's measurements load.
internal suspend fun checkMeasurementsReachable(
    staff: Boolean,
    gymId: String,
    userId: String?,
    reachable: MutableState<Boolean>,
) {
    if (!staff) {
        reachable.value = false
        return
    }
    // Only whether the load succeeds matters here; the loaded rows are discarded.
    reachable.value = runCatching { MeasurementsServer.loadMeasurements(gymId, userId) }.isSuccess
}
