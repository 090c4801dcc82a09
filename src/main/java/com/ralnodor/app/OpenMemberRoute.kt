package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymMemberDetailRoute
import com.ralnodor.app.feature.gym.GymWorkouts

/** Opens a member's detail in the current gym; does nothing without a current gym. */
private fun openMemberRoute(nav: NavHostController, userId: String) {
    // The gym comes from the current selection, not from the caller.
    val gymId = GymWorkouts.currentGymId()
    if (gymId != null) nav.navigate(GymMemberDetailRoute(gymId, userId))
}
