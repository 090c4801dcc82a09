package com.ralnodor.app.feature.gym.billing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.feature.gym.GymMembershipRoute
import com.ralnodor.app.feature.gym.GymWaiverNav
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String) = rule.waitUntil(15_000) {
        // Replies from the stand-in server come back through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aFailedLoadIsRetriedAndAPlansJoinOpensItsJoinSheet() {
        val me = signInFreshUser("membership")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The membership destination the app registers.
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymMembershipRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        // Not a member yet: the server refuses the gym's plans and the load fails.
        waitForText("Try Again")
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        seed("membership_plans", mapOf("id" to "$gym-unlimited", "gym_id" to gym, "name" to "Unlimited", "kind" to "membership", "price_cents" to "12000", "currency" to "cad"))
        rule.onNodeWithText("Try Again").performClick()
        waitForText("Unlimited")
        rule.onNodeWithText("Join").performClick()
        waitForText("Continue")
    }
}
