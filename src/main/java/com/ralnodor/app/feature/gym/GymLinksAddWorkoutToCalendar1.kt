package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.GymStates.bannerState
import com.ralnodor.app.feature.gym.GymStates.dialogState
import java.time.LocalDate

internal suspend fun GymWorkouts.addWorkoutToCalendar(workoutId: String, epochDay: Long, gymName: String, onAdded: () -> Unit) {
    // Look the workout up; if it isn't known yet, reload the published workouts once and retry.
    val workout = GymWorkouts.findWorkout(workoutId) ?: run {
        GymAccount.instance.loadPublishedWorkouts()
        GymWorkouts.findWorkout(workoutId)
    }
    // Still missing after the single reload: show a banner and stop, so no dialog opens and
    // onAdded is never invoked.
    if (workout == null) {
        bannerState.value = "Couldn't find that workout. Pull down to refresh and try again."
        return
    }
    dialogState.value = PendingAdd(workout, LocalDate.ofEpochDay(epochDay), gymName, onAdded)
}
