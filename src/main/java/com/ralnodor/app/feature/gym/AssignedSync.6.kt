package com.ralnodor.app.feature.gym

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssignedSync {

    var scoreCache = mutableMapOf<String, Any>()

    // ── Tag index ─────────────────────────────────────────────────────────────

    /**
     * Builds a map: tag.uppercase() → workoutId (newest match).
     */
    suspend fun coachSources(): Map<String, String> {
        // Workouts already linked are excluded before indexing.
        val coach = withContext(Dispatchers.IO) { repo.coachSourcesAll() }
            .filter { !isLinked(it.workout.id) }

        val index = mutableMapOf<String, Pair<String, Long>>() // tag → (id, createdAt)

        for (source in coach) {
            val ids = findMatchingWorkoutIds(source.workout)
            for (id in ids) {
                // Uppercasing merges matches differing only in case; the strict comparison below
                // keeps the first-seen source on equal createdAt.
                val key = id.uppercase()
                val existing = index[key]
                // Keep the most recent (by createdAt) if multiple workouts share the same tag
                if (existing == null || source.workout.createdAt > existing.second) {
                    index[key] = source.workout.id to source.workout.createdAt
                }
            }
        }
        // createdAt only serves the comparison and is dropped.
        return index.mapValues { it.value.first }
    }

}
