package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/** Re-saves each snapshot with its items and superset groups, flagged as saved. */
internal suspend fun CalendarActions.restoreInTransaction(snapshots: List<WorkoutFull>) {
    snapshots.forEach { snapshot ->
        val restored = snapshot.workout.copy(isSaved = true)
        repository.saveFull(restored, snapshot.items.map { it.item }, snapshot.supersetGroups)
    }
}
