/*
 * Checks where GymNavigationAction and ScheduleTarget send the user, using a bare NavController
 * instead of a drawn screen. Its graph holds a string start destination and the three typed gym
 * routes, and the top back stack entry, decoded with toRoute, is the result each test compares.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.GymGuestsRoute
import com.ralnodor.app.feature.gym.GymMyReceiptsRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GymNavigationActionTest {
    /**
     * NavController needs a navigator registered under each destination's navigator name; this one
     * only creates bare destinations.
     */
    @Navigator.Name("plain")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun controller(): NavController {
        val nav = NavController(RuntimeEnvironment.getApplication())
        val navigator = PlainNavigator()
        nav.navigatorProvider.addNavigator(navigator)
        // Each typed route is registered by its class with an empty type map, so its arguments
        // must use built-in navigation types.
        nav.graph = nav.createGraph(startDestination = "start") {
            destination(NavDestinationBuilder(navigator, "start"))
            destination(NavDestinationBuilder(navigator, GymMyReceiptsRoute::class, emptyMap()))
            destination(NavDestinationBuilder(navigator, GymGuestsRoute::class, emptyMap()))
            destination(NavDestinationBuilder(navigator, GymAddGuestRoute::class, emptyMap()))
        }
        return nav
    }

    @Test
    fun addGuestFromTheDeskOpensTheAddGuestScreenMarkedAsFromTheSale() {
        val nav = controller()
        // Action code 3 for "gym-1" ends on the add-guest screen with its second argument true.
        GymNavigationAction(3, nav, "gym-1").invoke()
        assertEquals(GymAddGuestRoute("gym-1", true), nav.currentBackStackEntry!!.toRoute<GymAddGuestRoute>())
    }

    @Test
    fun theGuestsLinkOpensTheGymsGuestList() {
        val nav = controller()
        // The check-in screen builds this click under its other name.
        ScheduleTarget(1, nav, "gym-2").invoke()
        // Code 1 for "gym-2" lands on that gym's guest list.
        assertEquals(GymGuestsRoute("gym-2"), nav.currentBackStackEntry!!.toRoute<GymGuestsRoute>())
    }
}
