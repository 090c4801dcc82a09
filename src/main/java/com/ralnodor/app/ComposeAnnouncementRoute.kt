/*
 * Stores a PendingCompose for the gym and optional coach in the shared gym sheet state instead of
 * navigating.
 */
package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymStates
import com.ralnodor.app.feature.gym.PendingCompose

private fun composeAnnouncementRoute(nav: NavHostController, gymId: String, coachId: String?) {
    GymStates.sheetState.value = PendingCompose(gymId, coachId)
}
