package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/** Captures one workout snapshot and deletes the workout inside the open transaction. */
internal suspend fun CalendarActions.deleteWorkoutInTransaction(workout: WorkoutFull): List<WorkoutFull> {
    // Read before the delete; the caller's copy stands in when no row is stored.
    val snapshot = repository.getWorkoutById(workout.workout.id) ?: workout
    repository.deleteWorkout(workout.workout.id)
    return listOf(snapshot)
}
