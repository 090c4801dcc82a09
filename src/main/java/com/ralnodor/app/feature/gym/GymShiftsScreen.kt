package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.shifts.ShiftsScreen

/**
 * The staff shifts destination for the gym its route names: hands on to [ShiftsScreen] (the staff
 * totals and the shifts of the loaded range, with reload and the Excel export of that range).
 */
@Composable
internal fun GymShiftsScreen(nav: NavHostController) {
    // The entry this destination draws for (during a transition the controller's current entry
    // may already be another one).
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: nav.currentBackStackEntry
    val route = remember(entry) { entry?.toRoute<GymShiftsRoute>() } ?: return
    ShiftsScreen(nav, route.gymId)
}
