package com.ralnodor.app.feature.prs

import androidx.navigation.NavController
import com.ralnodor.app.feature.workout.WorkoutExerciseRoute

/** Opens the exercise screen of a workout item, if the workout is known. */
internal fun openWorkoutExercise(navController: NavController, workoutId: String?, itemId: String) {
    // A null workout id makes the tap do nothing. No screen opens.
    if (workoutId != null) {
        // launchSingleTop stops repeated taps from stacking a second copy of this screen on top of
        // itself.
        navController.navigate(WorkoutExerciseRoute(workoutId, itemId)) { launchSingleTop = true }
    }
}
