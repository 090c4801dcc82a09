/*
 * Builds a callback that, given a shared workout, runs onDismiss and then opens it through
 * SocialNavigation.openWorkout; when that hook is null, only the dismiss happens.
 */
package com.ralnodor.app.feature.social

import androidx.navigation.NavHostController
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.social.data.GymGroup

internal fun workoutSharedCallback(
    onDismiss: () -> Unit,
    navController: NavHostController,
    origin: String,
    group: GymGroup,
): (WorkoutEntity) -> Unit = { workout ->
    onDismiss()
    SocialNavigation.openWorkout?.invoke(navController, workout.id, origin, group.id)
}
