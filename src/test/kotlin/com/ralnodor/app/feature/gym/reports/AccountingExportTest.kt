/*
 * Writes a payments report as an accounting CSV and checks that each day gets one balanced
 * journal, along with the summary counts. The report holds a card payment with a fee, a desk cash
 * payment with a partial refund, and a failed payment on a later day, and only the first day
 * produces lines. mergeAccounts fills in default account names and numbers, trims saved ones and
 * ignores blank ones.
 */
package com.ralnodor.app.feature.gym.reports

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountingExportTest {
    private val report = PaymentsReport(
        from = "2026-03-01", to = "2026-03-31", timeZone = "UTC",
        rows = listOf(
            PaymentsReport.Row(id = "a", occurredAt = "2026-03-02T10:00:00Z", amountCents = 5000, feeCents = 200, paymentMethod = "Visa"),
            PaymentsReport.Row(id = "b", occurredAt = "2026-03-02T11:00:00Z", kind = "desk", amountCents = 3000, refundedCents = 1000, paymentMethod = "Cash"),
            PaymentsReport.Row(id = "c", occurredAt = "2026-03-03T10:00:00Z", amountCents = 900, status = "failed"),
        ),
    )

    @Test
    fun paymentsExportAsABalancedJournalPerDay() {
        val file = runBlocking {
            // Runs the write block in the runBlocking scope; it returns the written file.
            AccountingWriteBlock(RuntimeEnvironment.getApplication(), AccountingFormat.Qbo, report, Accounting.mergeAccounts(null))(this)
        }
        assertEquals("accounting-qbo-2026-03-01-to-2026-03-31.csv", file.name)
        // Rows are separated by CRLF; trimEnd drops the final line ending and drop(1) skips the
        // header.
        val lines = file.readText().trimEnd().split("\r\n")
        // Debits are 48.00 (50.00 less the 2.00 fee) + 20.00 (30.00 cash less the 10.00 refund) +
        // 2.00 fees + 10.00 refunds = 80.00, which matches the 50.00 + 30.00 of income credits.
        assertEquals(
            listOf(
                "\"WS-20260302\",\"03/02/2026\",\"Stripe\",\"48.00\",\"\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
                "\"WS-20260302\",\"03/02/2026\",\"Undeposited Funds\",\"20.00\",\"\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
                "\"WS-20260302\",\"03/02/2026\",\"Membership income\",\"\",\"50.00\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
                "\"WS-20260302\",\"03/02/2026\",\"Front desk sales\",\"\",\"30.00\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
                "\"WS-20260302\",\"03/02/2026\",\"Payment processing fees\",\"2.00\",\"\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
                "\"WS-20260302\",\"03/02/2026\",\"Refunds\",\"10.00\",\"\",\"RalnoDor payments 2026-03-02\",\"\",\"CAD\"",
            ),
            lines.drop(1),
        )
        val summary = Accounting.summarize(report)
        // The two successful rows count as payments and the failed one does not; there is one
        // refund and one day with lines.
        assertEquals(listOf(2, 1, 1), listOf(summary.payments, summary.refunds, summary.days))
    }

    @Test
    fun savedAccountNamesReplaceTheDefaultsButBlankOnesDoNot() {
        // Name and number are trimmed, and a blank name leaves the tax account at its default.
        val merged = Accounting.mergeAccounts(mapOf("stripe" to SavedAccount(" Bank ", " 1000 "), "tax" to SavedAccount("  ", null)))
        assertEquals(Account("Bank", "1000"), merged["stripe"])
        assertEquals(Account("Sales tax payable", "2200"), merged["tax"])
        // The merged map keeps exactly the keys of tenderKeys, in the same order.
        assertEquals(Accounting.tenderKeys, merged.keys.toList())
    }
}
