/*
 * Builds a NavHostController with a type-safe graph of four route classes that starts at
 * CalendarHome. The tests navigate with route objects and read each one back from the current back
 * stack entry with toRoute. Popping the back stack returns to the start destination.
 */
package com.ralnodor.app.nav

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavDestinationsTest {
    /**
     * The ComposeNavigator is added before the graph is assigned, because composable destinations
     * need that navigator to be registered.
     */
    private fun controller() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = CalendarHome) {
            composable<CalendarHome> { }
            composable<ExerciseHistory> { }
            composable<SignedWaiver> { }
            composable<WaiverSign> { }
        }
    }

    @Test
    fun aRouteTakesItsArgumentsToTheDestination() {
        val nav = controller()
        nav.navigate(ExerciseHistory("bench-press"))
        assertEquals("bench-press", nav.currentBackStackEntry!!.toRoute<ExerciseHistory>().exerciseId)

        // Leaving blank out means it takes its default, which the next comparison shows is false.
        nav.navigate(SignedWaiver(path = "waivers/a.pdf", title = "Waiver", subtitle = "Signed today"))
        val waiver = nav.currentBackStackEntry!!.toRoute<SignedWaiver>()
        // Equality of the whole route object shows that every field, the default one included,
        // survives navigation.
        assertEquals(SignedWaiver("waivers/a.pdf", "Waiver", "Signed today", blank = false), waiver)

        nav.navigate(WaiverSign("doc-1", "gym-1", "North Gym"))
        assertEquals(WaiverSign("doc-1", "gym-1", "North Gym"), nav.currentBackStackEntry!!.toRoute<WaiverSign>())
    }

    @Test
    fun goingBackReturnsToTheTabsStartDestination() {
        val nav = controller()
        nav.navigate(ExerciseHistory("row"))
        // popBackStack returns true only when an entry was removed, so the start destination stays
        // on the stack beneath it.
        assertTrue(nav.popBackStack())
        // hasRoute compares the destination with the route class and needs no arguments.
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(CalendarHome::class))
    }
}
