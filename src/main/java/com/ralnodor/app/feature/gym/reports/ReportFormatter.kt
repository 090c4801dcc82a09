/*
 * Turns payment report rows and raw codes into display text. formatPaymentLine builds one line per
 * row and calls formatAmount for partial refunds. paymentMethodLabel maps raw method codes to
 * labels, and its "Not recorded" label is the one formatPaymentLine leaves out.
 */
package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.feature.gym.billing.formatPriceWithDefaults
import java.time.ZoneId
import kotlin.collections.joinToString
import kotlin.ranges.coerceIn

object ReportFormatter {
fun formatPaymentLine(row: PaymentsReport.Row, zone: ZoneId, currency: String): String {
    // A method that is blank or "Not recorded" is dropped, so the line ends up with only the
    // description and the date.
    val method = row.paymentMethod?.trim()?.takeIf { it.isNotEmpty() && it != "Not recorded" }
    val parts = ArrayList<String>(4)
    parts.add(row.description)
    parts.add(ReportFormat.formatDate(row.day(zone).toString()))
    method?.let { parts.add(it) }
    // For example, "Day pass", a date and "Visa" give "Day pass · <date> · Visa".
    var line = parts.joinToString(" · ")

    val outcome = StringBuilder()
    // Only the first matching status adds a suffix. A "paid" row with no refunded cents, or any
    // status not listed here, adds nothing.
    when {
        row.status == "refunded" -> outcome.append(" · Refunded")
        row.status == "paid" && row.refundedCents > 0 -> {
            outcome.append(" · Partly refunded ")
            outcome.append(formatAmount(row.refundedCents, row.currency ?: currency))
        }
        row.status == "disputed" -> outcome.append(" · Disputed")
        // The fallback checks the raw, untrimmed paymentMethod, so "Bank debit" must match exactly
        // to get the bank wording.
        row.status == "failed" -> {
            val reason =
                row.failureReason?.takeIf { it.isNotBlank() }
                    ?: if (row.paymentMethod == "Bank debit") {
                        "Bank payment returned"
                    } else {
                        "Card declined"
                    }
            outcome.append(" · ").append(reason)
        }
        row.status == "processing" -> outcome.append(" · Processing")
    }
    line += outcome.toString()
    return line
}

fun paymentMethodLabel(raw: String?): String {
    // Null and blank input both become "", which maps to "Not recorded".
    val normalised = raw?.trim()?.lowercase().orEmpty()
    return when (normalised) {
        "visa" -> "Visa"
        "mastercard" -> "Mastercard"
        "amex" -> "American Express"
        "discover" -> "Discover"
        "diners" -> "Diners Club"
        "jcb" -> "JCB"
        "unionpay" -> "UnionPay"
        "interac" -> "Interac"
        "bank" -> "Bank debit"
        "link" -> "Link"
        "cash" -> "Cash"
        "cheque" -> "Cheque"
        "card_on_file" -> "Card on file"
        "other" -> "Other"
        "card", "unknown" -> "Card"
        "" -> "Not recorded"
        else -> normalised.replace('_', ' ').split(' ')
            .joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
    }
}

fun formatAmount(cents: Long, currency: String): String {
    // Amounts outside the Int range are clamped to Int.MIN_VALUE or Int.MAX_VALUE rather than
    // wrapped.
    val value = cents.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    return formatPriceWithDefaults(value, currency, showCents = true)
}

/**
 * Unlisted kinds only have their first character uppercased, so "rental" becomes "Rental".
 */
fun kindLabel(kind: String): String = when (kind) {
    "membership" -> "Membership"
    "desk" -> "Desk sale"
    "charge" -> "Charge"
    "plan" -> "One-off"
    else -> kind.replaceFirstChar { it.uppercase() }
}
}
