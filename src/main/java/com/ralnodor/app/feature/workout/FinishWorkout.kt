/*
 * Sets finishedAt to the current time only when the stored workout is recently active; a missing
 * workout is skipped and an unchanged one is not saved.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.isRecentlyActive
import kotlin.coroutines.cancellation.CancellationException

/** Sets `finishedAt` on the workout if it was recently active. */
internal suspend fun finishWorkout(workoutId: String) {
    SessionWrites.queue.runCatching {
        val repo = AppContainer.workouts
        val full = repo.getWorkoutById(workoutId) ?: return@runCatching
        val w = full.workout
        val now = System.currentTimeMillis()
        val nextWorkout =
            if (w.isRecentlyActive(now)) w.copy(finishedAt = now) else w
        if (nextWorkout != w) repo.saveWorkout(nextWorkout)
    }.onFailure {
        // Cancellation is rethrown so it still propagates; any other failure becomes a user-facing
        // save error.
        if (it is CancellationException) throw it
        AppContainer.reportSaveError("Couldn’t save your logged set. Your last change may be lost.")
    }
}
