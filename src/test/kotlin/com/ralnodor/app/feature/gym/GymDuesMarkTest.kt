package com.ralnodor.app.feature.gym

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.gym.model.GymDuesPeriod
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

/** Staff mark a member's dues for this month on the gym's dues screen, and tapping the mark again clears it. */
@RunWith(RobolectricTestRunner::class)
class GymDuesMarkTest {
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

    private fun duesStatus(gym: String, user: String, period: String): String? =
        SharedStubServer.server.rows.select("gym_dues", emptyList())
            .firstOrNull {
                (it["gym_id"] as? JsonPrimitive)?.content == gym && (it["user_id"] as? JsonPrimitive)?.content == user &&
                    (it["period"] as? JsonPrimitive)?.content == period
            }
            ?.let { (it["status"] as? JsonPrimitive)?.content }

    /** The [label] button in Rhea's row: the first one drawn below her name (the owner's row has its own). */
    private fun rheasButton(label: String) {
        val top = rule.onAllNodesWithText("Rhea Stone").fetchSemanticsNodes().single().boundsInRoot.top
        val button = rule.onAllNodesWithText(label).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= top }.minBy { it.boundsInRoot.top }
        rule.onNode(SemanticsMatcher("node ${button.id}") { it.id == button.id }).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun markingPaidStoresTheMonthsMarkAndTappingItAgainClearsIt() {
        val me = signInFreshUser("dues")
        val gym = seedGym(me, "owner", "hosting_active" to "true", "dues_enabled" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        val period = GymDuesPeriod.currentPeriod().key()
        onMain { GymAccount.restore() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymDuesRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }

        // The month's marks load after the roster; a spinner stands above the list until then.
        waitFor { shown("Rhea Stone") && !GymAccount.currentState().isLoadingDues }
        rheasButton("Paid")
        waitFor { duesStatus(gym, member, period) == "paid" }
        waitFor { shown("[Paid]") }

        rheasButton("[Paid]")
        waitFor { duesStatus(gym, member, period) == null && !shown("[Paid]") }
    }
}
