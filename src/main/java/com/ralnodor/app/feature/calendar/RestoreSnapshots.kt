package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import app.data2.WorkoutFull

/** Re-saves deleted workouts and removes their ids from the trash store. */
internal suspend fun CalendarActions.restoreSnapshots(snapshots: List<WorkoutFull>): Result<Unit> = runCatching {
    runWriteBlock {
        repository.transaction { restoreInTransaction(snapshots) }
        // Ids leave the trash only after the re-save commits; a failure keeps them.
        val restoredIds = snapshots.map { it.workout.id }
        RecentlyDeletedWorkouts.removeIds(restoredIds, System.currentTimeMillis())
    }
}
