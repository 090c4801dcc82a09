/*
 * Navigates to the send-workout screen for one workout, gym and group, keeping argument order.
 */
package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymSendWorkout

private fun sendWorkoutToGroupRoute(nav: NavHostController, workoutId: String, gymId: String, groupId: String) {
    nav.navigate(GymSendWorkout(workoutId, gymId, groupId))
}
