/*
 * Stores one block's score in the saved workout, reports a failed save, then runs the network
 * follow-up in a background coroutine on BlockScoreBackend.scope so the caller doesn't wait for
 * it.
 */
package com.ralnodor.app.feature.workout

import app.data2.AppHooks
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.withBlockScore
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Persist [score] for [blockId] in the stored workout, then either send the
 * scores of a linked workout or sync the assigned workout.
 */
internal suspend fun save(workoutId: String, score: BlockScore?, blockId: String) {
    val saved = runCatching {
        val workoutRepo = AppContainer.workouts
        // A missing workout ends save with nothing stored or synced; this return leaves the whole
        // function.
        val full = workoutRepo.getWorkoutById(workoutId) ?: return
        val workout = full.workout.withBlockScore(score, blockId)
        workoutRepo.saveWorkout(workout)
        workout
    }.onFailure {
        // Cancellation is rethrown so a cancelled caller stops instead of seeing a lost-score
        // error.
        if (it is CancellationException) throw it
        AppContainer.reportSaveError("Couldn\u2019t save your score. Your last change may be lost.")
    }.getOrNull() ?: return

    val resolver = AppHooks.audienceResolver
    if (resolver != null && AssignedWorkoutSync.isLinked(workoutId)) {
        BlockScoreBackend.scope.launch { runCatching { BlockScoreBackend.sendScores(saved) } }
    } else if (resolver?.resolveWorkoutId(saved) != null) {
        BlockScoreBackend.scope.launch { runCatching { AssignedWorkoutSync.syncWorkout(workoutId) } }
    }
}
