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
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Past members: a member staff removed can be restored, which puts them back under Wants to Join;
 * one who left on their own gets no Restore button.
 */
@RunWith(RobolectricTestRunner::class)
class GymPastMembersRestoreTest {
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

    private fun status(gym: String, user: String): String? =
        SharedStubServer.server.rows.select("gym_members", emptyList())
            .firstOrNull { (it["gym_id"] as? JsonPrimitive)?.content == gym && (it["user_id"] as? JsonPrimitive)?.content == user }
            ?.let { (it["status"] as? JsonPrimitive)?.content }

    @Test
    fun restoringARemovedMemberMakesThemAJoinRequestAgain() {
        val me = signInFreshUser("past")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val removed = UUID.randomUUID().toString()
        val left = UUID.randomUUID().toString()
        seed("gym_members",
            mapOf("gym_id" to gym, "user_id" to removed, "role" to "member", "status" to "removed",
                "ended_by" to "staff", "removal_reason" to "no_payment"),
            mapOf("gym_id" to gym, "user_id" to left, "role" to "member", "status" to "removed", "ended_by" to "self"))
        seed("profiles",
            mapOf("user_id" to removed, "first_name" to "Rhea", "last_name" to "Stone"),
            mapOf("user_id" to left, "first_name" to "Sam", "last_name" to "Vale"))
        onMain { GymAccount.restore(); GymAccount.loadRoster(gym) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymPastMembersRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }

        waitFor { shown("Rhea Stone") && shown("Sam Vale") }
        assertEquals(listOf(true, true), listOf(shown("Removed · no payment"), shown("Withdrew")))
        // Only the removed member can be restored.
        assertEquals(1, rule.onAllNodesWithText("Restore").fetchSemanticsNodes().size)
        rule.onNodeWithText("Restore").performClick()

        waitFor { status(gym, removed) == "pending" }
        assertEquals("removed", status(gym, left))
    }
}
