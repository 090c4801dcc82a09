package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import app.workout.report.AudienceResolver
import kotlinx.coroutines.CoroutineScope

/** Run once an assigned workout's update is taken: pushes it when it is assigned. */
internal fun workoutSessionAction6Block(resolver: AudienceResolver?, workoutId: String): suspend CoroutineScope.() -> Unit =
    { pushIfAssigned(resolver, workoutId) }

/** Pull-to-refresh of the session screen: awaits the refresh, then clears [refreshing]. */
internal fun workoutSessionContent1Block(actions: WorkoutScreenCallbacks, refreshing: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { refreshWorkoutSession(actions, refreshing) }
