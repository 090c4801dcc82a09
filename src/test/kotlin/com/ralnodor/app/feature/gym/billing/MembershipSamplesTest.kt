/*
 * Checks the demo data MembershipSamples builds for each MembershipDemo variant, at a fixed
 * instant and in UTC so every date below is exact on each run.
 */
package com.ralnodor.app.feature.gym.billing

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MembershipSamplesTest {
    /**
     * Every expected instant in the tests is an offset from this value.
     */
    private val now = Instant.parse("2026-03-31T12:00:00Z")
    private val zone = ZoneId.of("UTC")

    @Test
    fun failedVariantsArePastDueSinceTheirFailedPayment() {
        val pastDue = MembershipSamples.buildMembershipData(MembershipDemo.Variant.PastDue, now, zone)
        val sub = pastDue.subscriptions.single()
        assertEquals("past_due", sub.status)
        // For PastDue the past-due start is five days before now, worked out from the payments,
        // and grace runs three days past now; for Declined the start is now itself.
        assertEquals(now.minus(Duration.ofDays(5)), BillingFormatter.pastDueSince(sub, pastDue.payments))
        assertEquals(now.plus(Duration.ofDays(3)).toString(), sub.graceUntil)
        val declined = MembershipSamples.buildMembershipData(MembershipDemo.Variant.Declined, now, zone)
        assertEquals(now, BillingFormatter.pastDueSince(declined.subscriptions.single(), declined.payments))
        val active = MembershipSamples.buildMembershipData(MembershipDemo.Variant.Active, now, zone).subscriptions.single()
        assertEquals("active", active.status)
        assertEquals(null, active.pastDueSince)
    }

    @Test
    fun agreementStatesPriceWithTax() {
        val data = MembershipSamples.buildMembershipData(MembershipDemo.Variant.Active, now, zone)
        val text = data.agreements.single().agreement
        // 120.00 × 13% = 15.60 and 120.00 + 15.60 = 135.60; the full text is the failure message,
        // so a mismatch shows what was built.
        assertTrue(text, text.contains("\$120.00 CAD + 13% tax (\$15.60 CAD) = \$135.60 CAD a month."))
        // The Empty variant builds no plans at all.
        assertEquals(emptyList<MembershipPlan>(), MembershipSamples.buildMembershipData(MembershipDemo.Variant.Empty, now, zone).plans)
    }
}
