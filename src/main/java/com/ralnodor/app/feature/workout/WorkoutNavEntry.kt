/*
 * Routes a navigation destination to its workout screen: index 0 shows WorkoutSessionScreen, and
 * any other index decodes the back-stack entry's arguments into a WorkoutExerciseRoute for
 * WorkoutExerciseScreen. The instance fills the four-argument composable form a destination's
 * content takes.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

class WorkoutNavEntry(
    val navigator: NavHostController,
    val index: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = drawComposable(composer, 0) {
        when (index) {
            0 -> WorkoutSessionScreen(navigator)
            else -> WorkoutExerciseScreen(
                entry.toRoute<WorkoutExerciseRoute>(),
                navigator,
            )
        }
    }
}
