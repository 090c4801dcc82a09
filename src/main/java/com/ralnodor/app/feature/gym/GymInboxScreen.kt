package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.screens.showFromYourCoachScreen

/** The inbox destination: the workouts the coach of the route's gym sent. */
@Composable
internal fun GymInboxScreen(nav: NavHostController) {
    val route = remember { nav.currentBackStackEntry?.toRoute<GymInboxRoute>() } ?: return
    showFromYourCoachScreen(nav, route.gymId)
}
