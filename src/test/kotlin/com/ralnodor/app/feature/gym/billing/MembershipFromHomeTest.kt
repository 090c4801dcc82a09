/*
 * Runs the whole app against the stub server for a freshly signed-in member of a billing gym,
 * reaching Membership from the Gym tab. Each test seeds its rows first, then opens the app, taps
 * through and waits, turning the main looper, until the server's answers are on screen; the refund
 * test also reads the payment row back from the server. The tall window lays out more of each
 * screen at once.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openHomeOfSeededAccount
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A member's Membership from the Gym tab: the pass, cancelling for a refund, and the join sheet's bank choice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MembershipFromHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // The selected tab is held on TabNavigator across tests, so it goes back to Program before
        // the next one starts.
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    /** A member of a billing gym (debiting by [bank]) selling Unlimited at 120.00; gives (gym, member, plan). */
    private fun member(bank: String? = null): Triple<String, String, String> {
        val me = signInFreshUser("membership")
        // listOfNotNull drops the pair when bank is null, so the spread passes zero or one extra
        // column to seedGym.
        val gym = seedGym(me, "member", "hosting_active" to "true", "billing_on" to "true", *listOfNotNull(bank?.let { "bank_debit" to it }).toTypedArray())
        // Built from the gym id, so the plan id is as unique as the gym.
        val plan = "$gym-unlimited"
        // 12000 cents in "cad" with an agreement text, which puts an agreement box on the join
        // sheet.
        seed("membership_plans", mapOf("id" to plan, "gym_id" to gym, "name" to "Unlimited", "kind" to "membership",
            "price_cents" to "12000", "currency" to "cad", "agreement" to "Twelve months."))
        return Triple(gym, me, plan)
    }

    @Test
    fun aMemberCancelsWithinTheWindowForARefund() {
        val (gym, me, plan) = member()
        seed("member_subscriptions", mapOf("id" to "$gym-sub", "gym_id" to gym, "user_id" to me, "plan_id" to plan, "status" to "active"))
        // A succeeded payment two days old with nothing refunded yet places the cancel within the
        // refund window.
        seed("member_payments", mapOf("id" to "$gym-pay", "gym_id" to gym, "user_id" to me, "plan_id" to plan, "amount_cents" to "12000",
            "currency" to "cad", "status" to "succeeded", "refunded_cents" to "0", "occurred_at" to Instant.now().minus(Duration.ofDays(2)).toString()))
        openHomeOfSeededAccount()
        rule.tapText("Membership")
        rule.tapText("Cancel and get a refund")
        // The first tap opens the choice, this one confirms it.
        rule.tapText("Cancel and refund")
        rule.waitFor { rule.shown("Refund on its way. It can take 5 to 10 days to reach your card.") }
        // The server row changed too, not just the screen text.
        assertEquals("refunded", serverColumn("member_payments", "status", "id" to "$gym-pay"))
    }

    @Test
    fun theMembershipPassTellsThePriceTheNextChargeAndSinceWhen() {
        val (gym, me, plan) = member()
        // current_period_end 20 days ahead gives a next charge, and created_at is the "Member
        // since" date shown as "Mar 4, 2025".
        seed("member_subscriptions", mapOf("id" to "$gym-sub", "gym_id" to gym, "user_id" to me, "plan_id" to plan, "status" to "active",
            "current_period_end" to Instant.now().plus(Duration.ofDays(20)).toString(), "created_at" to "2025-03-04T10:00:00Z"))
        openHomeOfSeededAccount()
        rule.tapText("Membership")
        // All three parts are awaited together, since they appear only after the server answers.
        rule.waitFor { rule.shown(", tax included", substring = true) && rule.shown("Next charge") && rule.shown("Member since") }
        rule.onNode(hasText("Mar 4, 2025")).assertExists()
    }

    @Test
    fun aPastDuePassTellsWhoseItIsAndWhenTheCardIsTriedAgain() {
        TutorialState.finish()
        val (gym, me, plan) = member()
        // The profile's name is what the pass must show, and the gym's id must not appear at all.
        seed("profiles", mapOf("user_id" to me, "first_name" to "Ana", "last_name" to "Lima"))
        // Past due since a day ago, with the card to be tried again in two days.
        seed("member_subscriptions", mapOf("id" to "$gym-sub", "gym_id" to gym, "user_id" to me, "plan_id" to plan, "status" to "past_due",
            "past_due_since" to Instant.now().minus(Duration.ofDays(1)).toString(), "next_retry_at" to Instant.now().plus(Duration.ofDays(2)).toString()))
        // This test launches MainActivity itself and taps the Gym tab; use closes the scenario
        // when the block ends.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.tapText("Gym")
            rule.tapText("Membership")
            rule.waitFor { rule.shown("Stripe tries your card again") }
            assertTrue(rule.shown("Ana Lima") && !rule.shown(gym))
        }
    }

    @Test
    fun theJoinSheetOffersToPayByBankWhereTheGymDebitsByBank() {
        member(bank = "pad")
        openHomeOfSeededAccount()
        rule.tapText("Membership")
        rule.tapText("Join")
        // The agreement's rows come in above the switch when the server answers; a tap pressed before and let go after that is lost.
        rule.waitFor { rule.shown("I agree to the membership agreement") }
        rule.tapText("Pay by bank")
        // After the tap the switch of the gym seeded with bank_debit "pad" must read as on.
        rule.onNode(hasText("Pay by bank")).assertIsOn()
    }
}
