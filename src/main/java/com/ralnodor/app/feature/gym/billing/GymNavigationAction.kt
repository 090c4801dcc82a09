/*
 * A no-argument function that navigates to the gym screen chosen by routeKind and passes routeArg
 * to that route.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.GymGuestsRoute
import com.ralnodor.app.feature.gym.GymMyReceiptsRoute
import com.ralnodor.app.nav.ExerciseHistory

class GymNavigationAction(
  val routeKind: Int,
  val navController: NavController,
  val routeArg: String,
) : () -> Unit {
  override fun invoke() {
    // Kinds 0 to 3 pick fixed routes; any other number, negative ones included, falls through to
    // exercise history.
    when (routeKind) {
      0 -> navController.navigate(GymMyReceiptsRoute(routeArg))
      1 -> navController.navigate(GymGuestsRoute(routeArg))
      2 -> navController.navigate(GymAddGuestRoute(routeArg))
      3 -> navController.navigate(GymAddGuestRoute(routeArg, true))
      else -> {
        val exerciseKey = routeArg
        val history = ExerciseHistory(exerciseKey)
        // runCatching swallows any navigation exception here, which the other four branches do not
        // do.
        runCatching { navController.navigate(history) }
      }
    }
  }
}
