package com.ralnodor.app.feature.gym

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The announcement requests route, opened through the gym destinations the app registers. */
@RunWith(RobolectricTestRunner::class)
class GymAnnouncementRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theOwnerSeesACoachsPendingRequestOnTheRequestsRoute() {
        val me = signInFreshUser("annreq")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        seed(
            "gym_announcement_requests",
            mapOf("id" to "$gym-r1", "gym_id" to gym, "body" to "Bring a towel on Friday", "status" to "pending", "created_at" to "2026-12-01T10:00:00Z"),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymAnnouncementRequestsRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        waitForText("Announcement Requests")
        waitForText("Bring a towel on Friday")
    }
}
