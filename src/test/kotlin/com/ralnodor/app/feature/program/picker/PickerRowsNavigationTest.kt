/*
 * Checks that NavigationAction, given a NavHostController and a row index, moves between the
 * category picker and the hero WOD and plans screens, with the back step returning to the picker.
 */
package com.ralnodor.app.feature.program.picker

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.ralnodor.app.nav.CategoryPicker
import com.ralnodor.app.nav.HeroWODs
import com.ralnodor.app.nav.Plans
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PickerRowsNavigationTest {
    /**
     * Builds a controller whose graph holds empty composable destinations for only the three
     * routes under test, starting at CategoryPicker. ComposeNavigator is added before the graph is
     * set, because composable destinations need it registered.
     */
    private fun controller() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = CategoryPicker()) {
            composable<CategoryPicker> { }
            composable<HeroWODs> { }
            composable<Plans> { }
        }
    }

    @Test
    fun theWodsAndPlansRowsOpenTheirScreensAndBackReturnsToThePicker() {
        val nav = controller()
        // The test pins the indexes. Index 6 must open HeroWODs, index 0 must return to
        // CategoryPicker, and index 7 must open Plans. Each step is checked on the route of the
        // top back stack entry.
        NavigationAction(nav, 6).invoke()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(HeroWODs::class))
        NavigationAction(nav, 0).invoke()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(CategoryPicker::class))
        NavigationAction(nav, 7).invoke()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(Plans::class))
    }
}
