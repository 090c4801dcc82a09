/*
 * Bundles a date with its workouts, an optional current workout and a loaded flag.
 */
package com.ralnodor.app.feature.workout

import java.time.LocalDate
import app.data2.WorkoutFull

data class DayWorkouts(
    val date: LocalDate,
    val workouts: List<WorkoutFull>,
    val current: WorkoutFull?,
    val loaded: Boolean,
)
