package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer

internal object GymSentWorkouts {

    /** Deletes every gym-sent workout on this device that is not finished;
     *  failures are swallowed. */
    suspend fun purgeUnfinished() {
        // runCatching wraps the whole loop, so one failure leaves every later workout in place.
        runCatching {
            val workouts = AppContainer.workouts.allWorkouts()
            for (workout in workouts) {
                if (workout.workout.sentByName != null && !com.ralnodor.app.data.model.isFinished(workout)) {
                    AppContainer.workouts.deleteWorkout(workout.workout.id)
                }
            }
        }
    }
}
