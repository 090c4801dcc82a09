/*
 * Opens GymMembershipRoute on its own activity through openGymRoute against the stub server,
 * seeding a fresh user and a gym under a random id. One test checks that a failed load shows Try
 * Again and that a retry finds rows seeded after the failure, then opens a plan's join sheet; the
 * other checks that an active subscription is listed under its plan's name.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymMembershipRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aFailedLoadIsRetriedAndAPlansJoinOpensItsJoinSheet() {
        val me = signInFreshUser("membership")
        // A random gym id keeps rows left by other tests on the shared server from matching.
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        openGymRoute(GymMembershipRoute(gym))
        // Not a member yet: the server refuses the gym's plans and the load fails.
        rule.waitFor { rule.shown("Try Again") }
        // The membership and plan are seeded only after the failure shows, so the retry, not the
        // first load, is what finds them.
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        seed("membership_plans", mapOf("id" to "$gym-unlimited", "gym_id" to gym, "name" to "Unlimited", "kind" to "membership", "price_cents" to "12000", "currency" to "cad"))
        rule.onNodeWithText("Try Again").performClick()
        rule.waitFor { rule.shown("Unlimited") }
        rule.onNodeWithText("Join").performClick()
        // Continue is on the join sheet, so its appearance means Join opened it.
        rule.waitFor { rule.shown("Continue") }
    }

    @Test
    fun anActiveSubscriptionIsListedUnderItsPlansName() {
        val me = signInFreshUser("membership")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        seed("membership_plans", mapOf("id" to "$gym-unlimited", "gym_id" to gym, "name" to "Unlimited", "kind" to "membership", "price_cents" to "12000", "currency" to "cad"))
        // Linked to the plan by plan_id, which is how the row gets the plan's name.
        seed("member_subscriptions", mapOf("id" to "$gym-sub", "gym_id" to gym, "user_id" to me, "plan_id" to "$gym-unlimited", "status" to "active"))
        openGymRoute(GymMembershipRoute(gym))
        rule.waitFor { rule.shown("MEMBERSHIPS") }
        // A node reading Unlimited with a sibling reading active; onFirst allows the name to
        // appear more than once on screen.
        rule.onAllNodes(hasText("Unlimited") and hasAnySibling(hasText("active"))).onFirst().assertExists()
    }
}
