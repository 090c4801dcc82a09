package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState

/**
 * Pull-to-refresh in [WorkoutSessionContent]. Awaits the refresh action, then clears the refreshing flag.
 */
internal suspend fun refreshWorkoutSession(
    actions: WorkoutScreenCallbacks,
    refreshing: MutableState<Boolean>
) {
    actions.onRefresh()
    // Cleared only after onRefresh returns, so the indicator covers the whole refresh.
    refreshing.value = false
}
