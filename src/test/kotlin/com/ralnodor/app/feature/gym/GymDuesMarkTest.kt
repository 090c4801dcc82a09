package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.gym.model.GymDuesPeriod
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff mark a member's dues for this month on the gym's dues screen, and tapping the mark again clears it. */
@RunWith(RobolectricTestRunner::class)
class GymDuesMarkTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    private fun duesStatus(gym: String, user: String, period: String) =
        serverColumn("gym_dues", "status", "gym_id" to gym, "user_id" to user, "period" to period)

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
        openGymRoute(GymDuesRoute(gym))

        // The month's marks load after the roster; a spinner stands above the list until then.
        rule.waitFor { rule.shown("Rhea Stone") && !GymAccount.currentState().isLoadingDues }
        rheasButton("Paid")
        rule.waitFor { duesStatus(gym, member, period) == "paid" }
        rule.waitFor { rule.shown("[Paid]") }

        rheasButton("[Paid]")
        rule.waitFor { duesStatus(gym, member, period) == null && !rule.shown("[Paid]") }
    }
}
