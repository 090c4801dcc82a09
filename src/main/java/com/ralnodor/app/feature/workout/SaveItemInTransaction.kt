/*
 * Upserts a workout item, then saves its workout with a fresh updatedAt. When the item is logged
 * and the workout is unfinished and either unstarted or not in an active session, it also stamps
 * lastLoggedAt.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.isActiveSession
import com.ralnodor.app.data.model.isRecentlyActive
import com.ralnodor.app.data.repo.WorkoutRepository

internal suspend fun WorkoutRepository.saveItemInTransaction(
    logged: Boolean,
    item: WorkoutItemEntity,
) {
    // Read before the upsert so the session checks see the workout as it was before this item.
    val before = if (logged) getWorkoutById(item.workoutId) else null
    db.workoutDao().upsertItem(item)
    val saved = getWorkoutById(item.workoutId) ?: return
    val now = System.currentTimeMillis()
    val w0 = before?.workout
    val nextWorkout =
        if (
            before != null &&
            w0 != null &&
            w0.finishedAt == null &&
            (w0.startedAt == null || !isActiveSession(before))
        ) {
            w0.copy(
                startedAt = if (w0.isRecentlyActive(now)) w0.startedAt else now,
                lastLoggedAt = now,
            )
        } else {
            // Prefers the pre-upsert snapshot and falls back to the reloaded workout when nothing
            // was logged.
            w0 ?: saved.workout
        }
    saveWorkout(nextWorkout.copy(updatedAt = System.currentTimeMillis()))
}
