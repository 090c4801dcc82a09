/*
 * Checks how TabNavigator runs actions meant for a tab. runOnTab switches to that tab and holds
 * the action until a controller is attached for it while it is the current tab. Held actions then
 * run in order, and later ones run at once. Leaving a tab drops its controller, so actions wait
 * again, and openWorkoutEditor records the tab it left. The navigator's state sits on TabNavigator
 * itself and carries over between tests, so each test selects a tab first.
 */
package com.ralnodor.app.nav

import androidx.navigation.NavHostController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TabNavigatorTest {
    /**
     * Builds a fresh NavHostController on the Robolectric application for each call, so each
     * attach gets a distinct controller.
     */
    private fun controller() = NavHostController(RuntimeEnvironment.getApplication())

    @Test
    fun anActionForAnotherTabSwitchesToItAndRunsOnceItsControllerIsThere() {
        TabNavigator.selectTab(AppTab.Program)
        val ran = mutableListOf<String>()
        TabNavigator.runOnTab(AppTab.Calendar) { ran += "first" }
        // Both actions are held: the first call switched to Calendar, but no controller exists
        // yet, so the second waits behind it.
        TabNavigator.runOnTab(AppTab.Calendar) { ran += "second" }
        assertEquals(AppTab.Calendar, TabNavigator.currentTabFlow.value)
        assertEquals(emptyList<String>(), ran)

        val calendar = controller()
        TabNavigator.attachNavController(AppTab.Calendar, calendar)
        assertEquals(listOf("first", "second"), ran)
        // The tab is shown with its controller now, so the next action runs at once.
        TabNavigator.runOnTab(AppTab.Calendar) { ran += "third" }
        assertEquals(listOf("first", "second", "third"), ran)
    }

    @Test
    fun leavingATabDropsItsControllerSoLaterActionsWaitAgain() {
        TabNavigator.selectTab(AppTab.Workout)
        TabNavigator.attachNavController(AppTab.Workout, controller())
        TabNavigator.selectTab(AppTab.Program)
        assertEquals(null, TabNavigator.findTabController(AppTab.Workout))

        val ran = mutableListOf<String>()
        TabNavigator.runOnTab(AppTab.Workout) { ran += "queued" }
        assertEquals(emptyList<String>(), ran)
        // A controller attached for a tab that is not on screen is stored but runs nothing.
        TabNavigator.selectTab(AppTab.Program)
        TabNavigator.attachNavController(AppTab.Workout, controller())
        assertEquals(emptyList<String>(), ran)
        TabNavigator.selectTab(AppTab.Workout)
        TabNavigator.attachNavController(AppTab.Workout, controller())
        assertEquals(listOf("queued"), ran)
    }

    @Test
    fun openingAWorkoutRemembersTheTabItCameFrom() {
        TabNavigator.selectTab(AppTab.Calendar)
        TabNavigator.openWorkoutEditor("w-1")
        assertEquals(AppTab.Workout, TabNavigator.currentTabFlow.value)
        assertEquals(AppTab.Calendar, TabNavigator.previousTab)
        assertEquals("w-1", TabNavigator.pendingWorkoutIdFlow.value)
    }
}
