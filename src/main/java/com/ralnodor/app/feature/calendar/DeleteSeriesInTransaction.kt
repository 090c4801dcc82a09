package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/**
 * Captures the current workout and, when a series is given, its later series
 * workouts, then deletes all of them inside the open transaction.
 */
internal suspend fun CalendarActions.deleteSeriesInTransaction(
    workout: WorkoutFull,
    series: String?
): List<WorkoutFull> {
    val currentSnapshot = repository.getWorkoutById(workout.workout.id) ?: workout
    val snapshots = mutableListOf(currentSnapshot)
    if (series != null) {
        // Only later-dated members of the same series are added; the current workout is excluded
        // by id so it appears once.
        repository.getSavedWorkouts().forEach { candidate ->
            if (candidate.workout.repeatSeriesID == series &&
                candidate.workout.id != workout.workout.id &&
                candidate.workout.date > workout.workout.date
            ) {
                snapshots += candidate
            }
        }
    }
    snapshots.forEach { repository.deleteWorkout(it.workout.id) }
    return snapshots.toList()
}
