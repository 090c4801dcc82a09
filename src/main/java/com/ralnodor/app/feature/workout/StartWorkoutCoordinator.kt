package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Starts the workout session coordinator once from composition. */
@Composable
fun StartWorkoutCoordinator() {
    // The Unit key runs this once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        WorkoutSessionCoordinator.start()
    }
}
