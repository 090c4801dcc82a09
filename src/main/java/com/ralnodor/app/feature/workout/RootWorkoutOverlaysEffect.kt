/*
 * Starts the workout session coordinator from composition.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun RootWorkoutOverlaysEffect() {
    // Keyed on Unit, so it runs once per entry into composition and recompositions do not restart
    // it.
    LaunchedEffect(Unit) {
        WorkoutSessionCoordinator.start()
    }
}
