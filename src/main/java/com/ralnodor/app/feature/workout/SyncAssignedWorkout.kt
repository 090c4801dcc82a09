package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import kotlinx.coroutines.delay
import app.workout.report.AudienceResolver

/**
 * While an open **assigned** workout is linked, pushes it every 20 seconds.
 * Every push is best-effort and silent.
 */
@Composable
fun SyncAssignedWorkout(currentId: String?, assigned: AudienceResolver?) {
    // Keyed on both inputs, so a change cancels the loop and re-checks linkage.
    LaunchedEffect(currentId, assigned) {
        val id = currentId ?: return@LaunchedEffect
        if (assigned == null || !AssignedWorkoutSync.isLinked(id)) return@LaunchedEffect
        while (true) {
            // Push failures are swallowed, so one error never ends the loop.
            runCatching { AssignedWorkoutSync.push(id) }
            delay(20_000)
        }
    }
}
