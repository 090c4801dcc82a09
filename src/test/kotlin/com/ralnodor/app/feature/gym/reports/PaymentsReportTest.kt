/*
 * Checks the payments report's totals and groupings against rows seeded on the server, and the
 * pure rules beside them. These rules cover the date labels of groups, the preset date ranges and
 * which statuses count as money taken.
 */
package com.ralnodor.app.feature.gym.reports

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentsReportTest {
    /**
     * Seeds one gym_payments row for Ana Ruiz with a fresh random id. The defaults make it a plain
     * paid payment with no fee or refund, and tax stays null.
     */
    private fun pay(gym: String, at: String, cents: Long, method: String?, status: String = "paid", fee: Long = 0, refunded: Long = 0) =
        seed("gym_payments", mapOf(
            "id" to java.util.UUID.randomUUID().toString(), "gym_id" to gym, "occurred_at" to at,
            "first_name" to "Ana", "last_name" to "Ruiz", "description" to "Monthly", "kind" to "membership",
            "amount_cents" to cents, "fee_cents" to fee, "refunded_cents" to refunded, "status" to status,
            "payment_method" to method, "tax_cents" to null,
        ))

    @Test
    fun paymentsReportGroupsTakenMoneyByMonthAndMethod() {
        val gym = freshGymWithSignedInStaff()
        pay(gym, "2026-03-02T10:00:00Z", 5000, "Visa", fee = 200)
        pay(gym, "2026-03-20T10:00:00Z", 3000, "Cash", refunded = 1000)
        pay(gym, "2026-04-01T10:00:00Z", 4000, "Visa")
        pay(gym, "2026-04-03T10:00:00Z", 9900, "Visa", status = "failed")
        // 1 June lies outside the March to April range, so this row is not fetched at all.
        pay(gym, "2026-06-01T10:00:00Z", 7000, "Visa")

        val report = onMainGym { PaymentsData.fetchReport(gym, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 4, 30)) }

        // Four rows fall in range, the failed one included. The totals below count only the three
        // taken payments.
        assertEquals(4, report.rows.size)
        assertEquals(3, report.totals.payments)
        // Collected is the gross of taken rows: 5000 + 3000 + 4000 = 12000. The failed 9900 is
        // left out.
        assertEquals(12000, report.totals.collectedCents)
        // Net takes fees and refunds off the collected sum: 12000 - 200 - 1000 = 10800.
        assertEquals(12000 - 200 - 1000L, report.totals.netCents)
        assertEquals(1, report.totals.failed)
        val months = PaymentsGrouping.Month.list(report.groups).associate { it.key to it.collectedCents }
        // March gathers 5000 + 3000 = 8000 gross, without the refund taken off. April has only its
        // 4000 taken payment, not the failed one.
        assertEquals(mapOf("2026-03" to 8000L, "2026-04" to 4000L), months)
        val methods = PaymentsGrouping.Method.list(report.groups).associate { PaymentsGrouping.Method.label(it) to it.payments }
        // Visa counts two taken payments, in March and April. The failed Visa row adds nothing.
        assertEquals(mapOf("Visa" to 2, "Cash" to 1), methods)
    }

    @Test
    fun dayAndMonthGroupsReadAsDates() {
        // Date labels follow the default locale, so it is pinned to US for the expected English
        // text.
        java.util.Locale.setDefault(java.util.Locale.US)
        val group = PaymentsReport.Group(key = "2026-03-02", name = "2026-03-02")
        assertEquals("Mar 2, 2026", PaymentsGrouping.Day.label(group))
        assertEquals("March 2026", PaymentsGrouping.Month.label(group.copy(key = "2026-03")))
        // With an empty name, the method label comes out as the key 'Cash'.
        assertEquals("Cash", PaymentsGrouping.Method.label(group.copy(key = "Cash", name = "")))
    }

    @Test
    fun rangesEndTodayOrAtTheMonthEnd() {
        val today = LocalDate.of(2024, 3, 15)
        assertEquals(LocalDate.of(2024, 3, 1) to today, PaymentsRange.ThisMonth.dates(today))
        // Last month runs from the first to the last day of the month before today. 2024 is a leap
        // year, so February ends on the 29th.
        assertEquals(LocalDate.of(2024, 2, 1) to LocalDate.of(2024, 2, 29), PaymentsRange.LastMonth.dates(today))
        assertEquals(LocalDate.of(2024, 1, 1) to today, PaymentsRange.ThisYear.dates(today))
        // Pick has no preset dates and gives null.
        assertTrue(PaymentsRange.Pick.dates(today) == null)
    }

    @Test
    fun onlyPaidRefundedAndDisputedCountAsTaken() {
        val row = PaymentsReport.Row(id = "r", occurredAt = "2026-03-02T10:00:00Z")
        assertEquals(listOf(true, true, true, false, false), listOf("paid", "refunded", "disputed", "failed", "processing").map { row.copy(status = it).isTaken })
    }
}
