package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/** Saves one duplicated workout with its items and superset groups. */
internal suspend fun CalendarActions.saveDuplicateInTransaction(copy: WorkoutFull) {
    // Items are unwrapped to their item field before saving.
    repository.saveFull(copy.workout, copy.items.map { it.item }, copy.supersetGroups)
}
