package com.ralnodor.app.feature.gym

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.parseBlockScores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssignedSync {

    @JvmField
    var scoreCache: MutableMap<String, String> = mutableMapOf()

    // Last block scores JSON sent per assigned workout id (upper-cased).
    @JvmField
    var coachScoresSent: MutableMap<String, String> = mutableMapOf()

    suspend fun sendBlockScores(wod: WorkoutEntity, block: String, workoutId: String) {
        val blockKey = block.uppercase()
        val scoresJson = wod.blockScoresJSON
        // Skip when this JSON equals the last one recorded for this block, compared by upper-cased
        // key.
        if (scoresJson == coachScoresSent[blockKey].orEmpty()) return
        val matchingWOD = GymAccount.currentState.workouts.firstOrNull { it.id.contains(block) }
        val blockIds = matchingWOD?.payload?.blocks.orEmpty().map { it.id.lowercase() }.toSet()
        // Only scores whose keys match a block of the matching gym workout are sent, ignoring
        // case.
        val scores = parseBlockScores(wod).filterKeys { it.lowercase() in blockIds }
        // The sent JSON is recorded only after a successful upload, so a failed upload is retried
        // on the next call.
        if (uploadBlockScores(scores, block, workoutId)) {
            coachScoresSent[blockKey] = scoresJson
        }
    }

    suspend fun sendCoachScores(workoutId: String) {
        val assignedWorkouts = GymAccount.currentState.workouts.filter { !it.isDeleted && !it.isDraft }
        if (assignedWorkouts.isEmpty()) return

        val scoredBlocks = assignedWorkouts
            .flatMap { it.payload.blocks.orEmpty().filter { block -> block.scoreKind != null }.map { block -> block.id.lowercase() } }
            .toSet()
        if (scoredBlocks.isEmpty()) return

        // Only history edited since one day before the oldest assigned workout is considered.
        val earliestWindowMs = assignedWorkouts.minOf { it.createdAt }.toEpochMilli() - 24L * 3600L * 1000L
        val history = withContext(Dispatchers.IO) { candidates() }.filter { entry ->
            entry.workout.updatedAt > earliestWindowMs &&
                !isLinked(entry.workout.id) &&
                entry.workout.blockIDStrings.any { it.lowercase() in scoredBlocks }
        }
        if (history.isEmpty()) return

        val tagIndex = buildTagIndex()
        for (entry in history) {
            for (block in findMatchingWorkoutIds(entry.workout)) {
                val tag = tagIndex[block.uppercase()].orEmpty()
                // Scores are sent only when this workout's id appears in the block's tag entry.
                if (entry.workout.id in tag) {
                    sendBlockScores(entry.workout, block, workoutId)
                }
            }
        }
    }
}
