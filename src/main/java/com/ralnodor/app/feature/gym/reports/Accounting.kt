package com.ralnodor.app.feature.gym.reports

import app.support.AppHelpers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns [PaymentsReport] rows into one balanced double-entry block per day, booked against
 * the owner's chart of accounts or the defaults below. Amounts are integer cents throughout.
 */
object Accounting {
    /** A cent amount as fixed two-decimal text. */
    fun formatCents(cents: Long): String {
        // The sign is split off and the digits worked on the absolute value. -5 cents would
        // otherwise give 0 dollars and remainder -5. Here it comes out as "-0.05", and 12345 comes
        // out as "123.45".
        val sign = if (cents < 0) "-" else ""
        val absCents = kotlin.math.abs(cents)
        val dollars = absCents / 100
        // Cents are padded to two digits, so 1207 gives "12.07" rather than "12.7".
        val remainder = (absCents % 100).toString().padStart(2, '0')
        return sign + "$dollars.$remainder"
    }

    /** Joins fields into one comma-separated line, each field quoted. */
    fun csvLine(fields: List<String>): String =
        fields.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" }

    /** The ledger keys, in the order lines and accounts are listed. */
    val tenderKeys =
        listOf(
            "stripe",
            "undeposited",
            "card_machine",
            "other_tender",
            "membership",
            "plan",
            "charge",
            "desk",
            "tax",
            "fees",
            "refunds",
        )

    /** Display label for each ledger key. */
    val tenderLabels =
        mapOf(
            "stripe" to "Card and bank payments",
            "undeposited" to "Cash and cheques",
            "card_machine" to "Your card machine",
            "other_tender" to "Other desk payments",
            "membership" to "Memberships",
            "plan" to "Passes and plans",
            "charge" to "Other member charges",
            "desk" to "Front desk sales",
            "tax" to "Sales tax collected",
            "fees" to "Processing fees",
            "refunds" to "Refunds",
        )

    // Default account for each ledger key, used where the owner has saved none.
    val tenderAccounts =
        mapOf(
            "stripe" to Account("Stripe", "1050"),
            "undeposited" to Account("Undeposited Funds", "1060"),
            "card_machine" to Account("Card machine clearing", "1070"),
            "other_tender" to Account("Other payments clearing", "1080"),
            "membership" to Account("Membership income", "4000"),
            "plan" to Account("Passes and plans income", "4010"),
            "charge" to Account("Other member charges", "4020"),
            "desk" to Account("Front desk sales", "4030"),
            "tax" to Account("Sales tax payable", "2200"),
            "fees" to Account("Payment processing fees", "5700"),
            "refunds" to Account("Refunds", "4090"),
        )

    // Payment methods that mean a desk sale went through Stripe rather than another tender.
    val cardBrands =
        setOf(
            "Visa",
            "Mastercard",
            "American Express",
            "Discover",
            "Diners Club",
            "JCB",
            "UnionPay",
            "Interac",
            "Card",
            "Card on file",
            "Link",
            "Bank debit",
        )

    /** Counts the kept payments, those with a refund, and the days the export covers. */
    fun summarize(report: PaymentsReport): PaymentsSummary {
        val kept = report.rows.filter { it.isTaken }
        // Refunds counts payments with any refund at all, not how much was refunded. Days counts
        // every day with a kept payment, even a day whose lines all net to zero.
        return PaymentsSummary(
            kept.size,
            kept.count { it.refundedCents > 0 },
            buildExportSections(report).size,
        )
    }

    /** The account a ledger key is booked against: the owner's, else the default. */
    fun lookupAccount(tenderKey: String, accounts: Map<String, Account>): Account =
        accounts[tenderKey] ?: tenderAccounts.getValue(tenderKey)

    /**
     * Books the kept payments of [report] into one entry per day. While summing, debits are
     * positive and credits negative; each account's net then goes into its debit or credit
     * column, and accounts that net to zero are left out.
     */
    fun buildExportSections(report: PaymentsReport): List<Journal> {
        // Keyed by day text, so entries come out in string order. For yyyy-MM-dd text that is date
        // order.
        val amounts = sortedMapOf<String, MutableMap<String, Long>>()

        // Debits are added as positive amounts and credits as negative ones. A day or key is
        // created the first time it is used.
        fun add(day: String, tender: String, delta: Long) {
            val byTender = amounts.getOrPut(day) { mutableMapOf() }
            byTender[tender] = (byTender[tender] ?: 0L) + delta
        }
        for (row in report.rows) {
            if (!row.isTaken) continue
            val day = row.day(report.zone).toString()
            // Desk sales land in the account for how they were paid; everything else went
            // through Stripe.
            val tender =
                if (row.kind == "desk") {
                    // Cash, cheque and card machine are matched before the brand check. Any method
                    // not in cardBrands goes to other_tender.
                    when (row.paymentMethod) {
                        "Cash", "Cheque" -> "undeposited"
                        "Card machine" -> "card_machine"
                        !in cardBrands -> "other_tender"
                        else -> "stripe"
                    }
                } else {
                    "stripe"
                }
            // Sales tax on this payment, capped at the amount. Null = untaxed.
            val tax = minOf(row.taxCents ?: 0L, row.amountCents)
            // The payment: the tender is debited the full amount, the income line and the
            // tax payable share the credit.
            add(day, tender, row.amountCents)
            // The kind is used as a ledger key. It must be one of tenderKeys, or its line is
            // filtered out below and the day no longer balances. For example, an amount of 1000
            // with tax 80 gives tender +1000, kind -920 and tax -80.
            add(day, row.kind, -(row.amountCents - tax))
            add(day, "tax", -tax)
            // The fee, into the fees account, out of the processor's cleared payouts.
            if (row.feeCents > 0) {
                // Fees always come out of the Stripe account, whatever tender took the payment.
                add(day, "fees", row.feeCents)
                add(day, "stripe", -row.feeCents)
            }
            // The refund: into a refunds line and back out of the tender that received it.
            if (row.refundedCents > 0) {
                add(day, "refunds", row.refundedCents)
                // Each pair of adds sums to zero, so a day's debits equal its credits.
                add(day, tender, -row.refundedCents)
            }
        }
        return amounts.map { (day, byTender) ->
            val stamp = day.replace("-", "")
            val netMemo = "RalnoDor payments $day"
            Journal(
                day = day,
                no = "WS-$stamp",
                memo = netMemo,
                lines = ArrayList(
                    tenderKeys.filter { (byTender[it] ?: 0L) != 0L }.map { key ->
                        val net = byTender.getValue(key)
                        // A positive net goes in the debit column and a negative net in the credit
                        // column; the other column is always zero.
                        JournalLine(
                            account = key,
                            debit = if (net > 0) net else 0L,
                            credit = if (net < 0) -net else 0L,
                        )
                    }),
            )
        }
    }

    /** Turns an ISO yyyy-MM-dd day into MM/dd/yyyy. */
    fun usDate(iso: String): String {
        // Text with fewer than three dash-separated parts throws. Extra parts are ignored.
        val (y, m, d) = iso.split("-")
        return "$m/$d/$y"
    }

    /**
     * Fills the owner's saved mapping in with the defaults: a key never saved, or a blank
     * name, takes the default; a saved code is only trimmed.
     */
    fun mergeAccounts(saved: Map<String, SavedAccount>?): LinkedHashMap<String, Account> {
        // Only tenderKeys are copied, in their order, so saved keys outside that list are dropped.
        val result = LinkedHashMap<String, Account>()
        for (key in tenderKeys) {
            val given = saved?.get(key)
            val default = tenderAccounts.getValue(key)
            // A saved code that trims to empty stays empty, unlike a blank name.
            result[key] =
                Account(
                    name = given?.name?.trim()?.takeIf { it.isNotEmpty() } ?: default.name,
                    code = given?.code?.trim() ?: default.code,
                )
        }
        return result
    }

    /**
     * Loads the owner's saved mapping merged with the defaults. Any failure other than a
     * cancellation falls back to the defaults.
     */
    suspend fun loadAccounts(clubId: String): Map<String, Account> =
        try {
            // Read the saved mapping off the main thread.
            mergeAccounts(
                withContext(Dispatchers.IO) {
                    AccountsSavedBlock(clubId)(this)
                },
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine stops instead of getting
            // defaults. Cancellation wrapped as the cause of another exception is rethrown as
            // well.
            if (e is CancellationException ||
                e.cause != null &&
                e.cause !== e &&
                AppHelpers.isCancellationChain(e.cause!!)
            ) {
                throw e
            }
            // The fallback has the same keys as a merged mapping.
            tenderAccounts
        }
}
