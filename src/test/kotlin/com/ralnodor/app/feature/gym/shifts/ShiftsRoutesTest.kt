/*
 * Seeds a two-hour shift for a fresh owner, then builds its own ComponentActivity and hosts a
 * NavHost that starts at GymShiftsRoute, with the routes registered by GymWaiverNav.addGymRoutes.
 * The test passes once the screen shows "1 shift" and fails if that text is not shown within 15
 * seconds.
 */
package com.ralnodor.app.feature.gym.shifts

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.feature.gym.GymShiftsRoute
import com.ralnodor.app.feature.gym.GymWaiverNav
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.Instant
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The staff hours through the app's gym routes: the pay period's shifts and each person's total. */
@RunWith(RobolectricTestRunner::class)
class ShiftsRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anOwnerSeesTheShiftsOfThePayPeriodWithTheirTotal() {
        val me = signInFreshUser("shiftroute")
        val gym = seedGym(me, "owner")
        val start = Instant.now().minus(Duration.ofHours(3))
        // Logged before the screen opens, so the first load already includes it.
        onMain { ShiftsServer.fixShift(gym, null, me, start, start.plus(Duration.ofHours(2)), null) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymShiftsRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        // Each poll first idles the main looper, so posted work and the load's result run before
        // the tree is searched. fetchSemanticsNodes gives an empty list rather than failing while
        // the text is missing.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("1 shift").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
