/*
 * Launches the main activity with the extras a schedule push carries and waits until the app shows
 * the Gym tab at the schedule destination. The test reads the selected tab and the Gym tab's
 * navigation controller from TabNavigator. Because that state and the pending push state are held
 * outside the activity, the teardown resets both.
 */
package com.ralnodor.app.feature.gym

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped push notification about a gym's schedule opens that schedule on the Gym tab. */
@RunWith(RobolectricTestRunner::class)
class GymPushTapTest {
    /**
     * An empty rule, because ActivityScenario below launches the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Any push left pending would be handled again by the next launch in the same process.
        PushIntentHandler.pendingPushState.value = null
        // The next test's start opens on the Program tab, as a fresh start does.
        TabNavigator.currentTab = AppTab.Program
        // This runs after the shared navigation state is reset, whether or not the wait succeeded.
        leaveNoGymBehind()
    }

    @Test
    fun aScheduleNotificationOpensTheGymsSchedule() {
        // The tutorial is marked finished before the launch, so the activity starts with it done.
        TutorialState.finish()
        val me = signInFreshUser("pushtap")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        // The extra "kind" selects the schedule, and "gymId" names which gym's schedule to open.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("kind", "schedule")
            .putExtra("gymId", gym)
        // use closes the scenario when the block ends, even if the wait throws.
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitFor {
                // Both conditions must hold: the Gym tab is selected, and that tab's own
                // controller is at GymScheduleRoute.
                TabNavigator.currentTab == AppTab.Gym &&
                    TabNavigator.tabControllers[AppTab.Gym]?.currentDestination?.hasRoute(GymScheduleRoute::class) == true
            }
        }
    }
}
