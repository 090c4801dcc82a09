package com.ralnodor.app.feature.workout

import app.workout.report.AudienceResolver
import kotlinx.coroutines.CoroutineScope

/** Run when the session screen lets go of an assigned workout: pushes it one last time. */
internal fun WorkoutSessionDisposeBlock(resolver: AudienceResolver, workoutId: String): suspend CoroutineScope.() -> Unit =
    { pushIfAssigned(resolver, workoutId) }
