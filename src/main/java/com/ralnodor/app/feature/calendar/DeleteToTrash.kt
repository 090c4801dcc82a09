package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import app.data2.WorkoutFull

/**
 * Deletes a workout in a single transaction and records the snapshot in the
 * trash store.
 *
 * @param workout The workout to delete.
 * @return Snapshots of the deleted records, or the failure that occurred.
 */
internal suspend fun CalendarActions.deleteToTrash(workout: WorkoutFull): Result<List<WorkoutFull>> = runCatching {
    runWriteBlock {
        val snapshots = repository.transaction { deleteWorkoutInTransaction(workout) }
        // The trash is written only after the transaction returns, so a failed delete records
        // nothing.
        RecentlyDeletedWorkouts.store(snapshots)
        snapshots
    }
}
