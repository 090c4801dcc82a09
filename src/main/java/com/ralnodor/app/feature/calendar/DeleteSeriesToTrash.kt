package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import app.data2.WorkoutFull

/**
 * Deletes a workout (and optionally its series) in a single tx and records
 * the snapshots in the trash store. Returned snapshots include the current
 * record plus any later series members.
 */
internal suspend fun CalendarActions.deleteSeriesToTrash(
    workout: WorkoutFull,
    series: String?
): Result<List<WorkoutFull>> = runCatching {
    runWriteBlock {
        val snapshots = repository.transaction { deleteSeriesInTransaction(workout, series) }
        // Stored after commit; the list holds the current workout first, then the later series
        // members.
        RecentlyDeletedWorkouts.store(snapshots)
        snapshots
    }
}
