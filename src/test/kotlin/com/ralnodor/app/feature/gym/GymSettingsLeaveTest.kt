package com.ralnodor.app.feature.gym

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member leaves their gym from its settings screen, giving a reason. */
@RunWith(RobolectricTestRunner::class)
class GymSettingsLeaveTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun membershipColumn(gym: String, me: String, column: String): String? =
        SharedStubServer.server.rows.select("gym_members", emptyList())
            .firstOrNull { (it["gym_id"] as? JsonPrimitive)?.content == gym && (it["user_id"] as? JsonPrimitive)?.content == me }
            ?.let { (it[column] as? JsonPrimitive)?.content }

    @Test
    fun leavingWithAReasonEndsTheMembershipAsTheMembersOwnChoice() {
        val me = signInFreshUser("leave")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymSettingsDetail(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }

        waitFor { shown("Leave Gym") }
        rule.onNodeWithText("Leave Gym").performClick()
        waitFor { shown("Leave North Barn?") }
        rule.onNodeWithText("Moved away").performClick()

        waitFor { membershipColumn(gym, me, "status") == "removed" }
        waitFor { membershipColumn(gym, me, "ended_by") == "self" && membershipColumn(gym, me, "removal_reason") == "moved_away" }
    }
}
