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
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner removes an active member from the gym's "Remove Members" screen, giving a reason. */
@RunWith(RobolectricTestRunner::class)
class GymRemoveMembersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The gym account and its published gym context outlive the test class: leave none behind. */
    @After
    fun leaveNoGymBehind() {
        GymAccount.updateState { GymState() }
        PendingCallbacks.mutablePendingState.value = null
    }

    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun memberColumn(gym: String, user: String, column: String): String? =
        SharedStubServer.server.rows.select("gym_members", emptyList())
            .firstOrNull { (it["gym_id"] as? JsonPrimitive)?.content == gym && (it["user_id"] as? JsonPrimitive)?.content == user }
            ?.let { (it[column] as? JsonPrimitive)?.content }

    @Test
    fun removingAMemberWithAReasonEndsTheirMembershipAsStaff() {
        val me = signInFreshUser("remover")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        onMain { GymAccount.restore() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymRemoveMembersRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }

        waitFor { shown("Rhea Stone") }
        rule.onNodeWithText("Rhea Stone").performClick()
        waitFor { shown("Remove Rhea Stone?") }
        rule.onNodeWithText("No payment").performClick()

        waitFor { memberColumn(gym, member, "status") == "removed" }
        waitFor { memberColumn(gym, member, "ended_by") == "staff" && memberColumn(gym, member, "removal_reason") == "no_payment" }
        // The roster reloads without them among the active members, so the row goes.
        waitFor { !shown("Rhea Stone") }
    }
}
