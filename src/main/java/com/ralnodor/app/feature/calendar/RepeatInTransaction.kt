/*
 * Tags the stored workout with the series id, then saves one copy per date; the shown caller runs
 * it inside a transaction.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull
import java.time.LocalDate

/** Marks the original series membership and persists future copies in one tx. */
internal suspend fun CalendarActions.repeatInTransaction(
    workout: WorkoutFull,
    series: String,
    dates: List<LocalDate>
) {
    // Falls back to the passed workout when the id is not found.
    val current = repository.getWorkoutById(workout.workout.id)?.workout ?: workout.workout
    repository.saveWorkout(
        current.copy(
            updatedAt = System.currentTimeMillis(),
            repeatSeriesID = series
        )
    )
    dates.forEach { date ->
        val copy = copyForDate(workout, date, series)
        // Copies come from the passed workout, not the refetched record.
        repository.saveFull(copy.workout, copy.items.map { it.item }, copy.supersetGroups)
    }
}
