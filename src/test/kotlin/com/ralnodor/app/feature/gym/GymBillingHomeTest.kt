package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member's gym billing on the Gym tab: past due shows the banner over the gym, with its button and
 * the member's contract line; locked shows only the locked home.
 */
@RunWith(RobolectricTestRunner::class)
class GymBillingHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /**
     * A member of a billing gym whose subscription went past due [daysAgo] days ago (7 days' grace),
     * with a contract ending on [contractEnds] when given; when it went.
     */
    private fun openHomePastDueSince(daysAgo: Long, contractEnds: LocalDate? = null): Instant {
        val me = signInFreshUser("billing-home")
        val gym = seedGym(me, "member", "hosting_active" to "true", "billing_on" to "true", "grace_days" to "7")
        val since = Instant.now().minus(Duration.ofDays(daysAgo))
        seed("member_subscriptions", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to me, "status" to "past_due", "past_due_since" to since.toString()))
        contractEnds?.let { seed("member_contracts", mapOf("gym_id" to gym, "user_id" to me, "starts_on" to "2025-01-01", "ends_on" to it.toString())) }
        openGymRoute(GymHome)
        return since
    }

    @Test
    fun aLockedMemberSeesOnlyTheLockedHomeOfTheirGym() {
        openHomePastDueSince(10)
        rule.waitFor { rule.shown("Access paused") }
        assertFalse(rule.shown("Check In"))
    }

    @Test
    fun aMemberPastDueWithinTheGraceSeesTheBannerOverTheirGym() {
        val lockOn = openHomePastDueSince(1).plus(Duration.ofDays(7)).atOffset(ZoneOffset.UTC).toLocalDate()
        rule.waitFor { rule.shown("Payment failed") }
        assertTrue(rule.shown("Check In"))
        assertTrue(rule.shown("Access pauses on $lockOn"))
    }

    @Test
    fun theBannersButtonTriesThePaymentPageOverTheMembersContractLine() {
        openHomePastDueSince(1, contractEnds = LocalDate.of(2031, 3, 4))
        rule.waitFor { rule.shown("Contract ends Mar 4, 2031") }
        rule.tapText("Update how you pay")
        rule.waitFor { rule.shown("Couldn't open the payment page. Try again.") }
        assertTrue(rule.shown("Payment failed"))
    }
}
