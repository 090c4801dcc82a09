/*
 * Loads a workout by id into Compose state and sets the date it should be scheduled for.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.getDate
import java.time.LocalDate
import kotlin.comparisons.maxOf

internal suspend fun loadSendWorkout(
    workoutId: String,
    workout: MutableState<WorkoutFull?>,
    scheduledFor: MutableState<LocalDate>,
) {
    val repo = AppContainer.workouts
    val w = repo.getWorkoutById(workoutId)
    workout.value = w
    // A null result leaves the date untouched; a workout dated in the past is scheduled for today
    // instead.
    w?.let { scheduledFor.value = maxOf(it.workout.getDate(), LocalDate.now()) }
}
