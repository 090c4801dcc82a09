/*
 * Navigates to the current gym's announcements screen; when GymWorkouts reports no current gym,
 * nothing happens and no error is raised.
 */
package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAnnouncementsRoute
import com.ralnodor.app.feature.gym.GymWorkouts

private fun openAnnouncementsRoute(nav: NavHostController) {
    val gymId = GymWorkouts.currentGymId()
    if (gymId != null) nav.navigate(GymAnnouncementsRoute(gymId))
}
