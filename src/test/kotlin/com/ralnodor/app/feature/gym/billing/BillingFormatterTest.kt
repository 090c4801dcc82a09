/*
 * Checks BillingFormatter's plain helpers without Android or a server: tax-inclusive totals,
 * currency text, renewal suffixes, which subscriptions of a plan count as active, and error codes
 * turned into messages.
 */
package com.ralnodor.app.feature.gym.billing

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class BillingFormatterTest {
    /**
     * The defaults give a monthly plan "P1" at 1999 cents with 8.25% tax; each test overrides only
     * the field it varies.
     */
    private fun plan(kind: String = "monthly", period: String = "month", price: Int = 1999, tax: Double = 8.25) =
        MembershipPlan(id = "P1", name = "Unlimited", kind = kind, priceCents = price, currency = "usd", taxPercent = tax, period = period)

    @Test
    fun planPriceIncludesTaxRoundedHalfUp() {
        // 1999 × 1.0825 = 2163.9175, which rounds up to 2164.
        assertEquals(2164, BillingFormatter.totalPriceCents(plan()))
        // A whole amount drops its cents unless showCents is true, as the next two lines show.
        assertEquals("$15", BillingFormatter.formatPriceWithDefaults(1500, "usd", Locale.US))
        assertEquals("$15.50", BillingFormatter.formatPriceWithDefaults(1550, "usd", Locale.US))
        assertEquals("$15.00", BillingFormatter.formatPriceWithDefaults(1500, "usd", Locale.US, showCents = true))
    }

    @Test
    fun renewalSuffixFollowsKindAndPeriod() {
        assertEquals(" /mo", BillingFormatter.renewsEverySuffix(plan()))
        assertEquals(" /yr", BillingFormatter.renewsEverySuffix(plan(period = "year")))
        // A period other than month or year falls back to " /mo"; a "pass" kind gives " once"
        // whatever its period.
        assertEquals(" /mo", BillingFormatter.renewsEverySuffix(plan(period = "fortnight")))
        assertEquals(" once", BillingFormatter.renewsEverySuffix(plan(kind = "pass", period = "year")))
    }

    @Test
    fun onlyActiveSubscriptionsOfThePlanCount() {
        // "a" has planId "p1" against the plan's "P1" and still counts, so ids match without
        // regard to case; "b" is left out for its status, "c" for its plan.
        val data = MembershipData(
            plans = listOf(plan()),
            subscriptions = listOf(
                MemberSubscription(id = "a", planId = "p1", status = "active"),
                MemberSubscription(id = "b", planId = "P1", status = "past_due"),
                MemberSubscription(id = "c", planId = "P2", status = "active"),
            ),
            charges = emptyList(),
            payments = emptyList(),
        )
        assertEquals(setOf("a"), BillingFormatter.activeSubscriptionIds(plan(), data))
        // No membership data gives an empty set rather than an error.
        assertEquals(emptySet<String>(), BillingFormatter.activeSubscriptionIds(plan(), null))
    }

    @Test
    fun paymentErrorCodesBecomeMessages() {
        // The code is trimmed before lookup; a null code gets the generic message on the next
        // line.
        assertEquals("This gym doesn't take bank payments.", BillingFormatter.paymentErrorMessage(" bank_debit_off "))
        assertEquals("Couldn't open the payment page. Try again.", BillingFormatter.paymentErrorMessage(null))
    }
}
