package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.desk.AddGuestScreen

/** The add-guest destination: the desk's form for the gym its route names. */
@Composable
internal fun GymAddGuestScreen(nav: NavHostController) {
    val route = remember { nav.currentBackStackEntry?.toRoute<GymAddGuestRoute>() } ?: return
    AddGuestScreen(nav, route.gymId, route.fromSell)
}
