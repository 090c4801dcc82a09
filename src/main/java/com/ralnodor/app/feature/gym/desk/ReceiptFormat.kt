/*
 * Turns desk data into display text: timestamps, guest facts, payment method words, money,
 * percents, and the rows and header lines a receipt is built from. Every amount goes through
 * formatMoney, which hands off to BillingFormatter, so all figures on a receipt share one style.
 * saleLines lays out ReceiptRow items in a fixed top-to-bottom order that a renderer can show as
 * given. The functions keep no state and read only their arguments and the default locale, so they
 * can be called in any order.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.billing.BillingFormatter
import com.ralnodor.app.feature.gym.reports.ReportFormatter
import java.text.NumberFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Small formatting used by the desk.
 */
object ReceiptFormat {

    /**
     * Maps line item type codes to display words; looking up a code not listed here yields null.
     */
    val itemLabels = mapOf(
        "item" to "Item",
        "drop_in" to "Drop-in",
        "pass" to "Pass",
        "membership" to "Membership fee",
    )

    /**
     * How a guest found the place, in the order a desk form reads.
     */
    val sourceOptions = listOf(
        "walk_by" to "Walked by",
        "friend" to "A friend",
        "instagram" to "Instagram",
        "facebook" to "Facebook",
        "google" to "Google",
        "flyer" to "Flyer",
        "other" to "Other",
    )

    /** A saved card as its brand and last four digits. */
    internal fun cardLabel(card: CardOnFile): String =
        "${ReportFormatter.paymentMethodLabel(card.brand)} ending ${card.last4}"

    /**
     * An ISO timestamp, with or without an offset, as a medium date and short
     * time in [zone]; empty when it cannot be parsed.
     */
    fun formatTimestamp(iso: String, zone: ZoneId): String {
        // The locale is read on every call, so a change to the default locale applies to the next
        // timestamp formatted.
        val locale = Locale.getDefault()
        // The offset form is tried first and the plain instant form second; runCatching swallows a
        // parse failure from either, so input neither accepts returns an empty string instead of
        // throwing.
        val instant = runCatching { OffsetDateTime.parse(iso).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(iso) }.getOrNull()
            ?: return ""
        // The instant is placed in the given zone before formatting, so one stored moment shows a
        // different clock time for each zone.
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
            .withLocale(locale)
            .format(instant.atZone(zone))
    }

    /** Quiet facts about a guest. */
    fun guestSummary(guest: Guest): String {
        // A source code not found in sourceOptions gives null, which listOfNotNull drops, so the
        // summary just leaves out how the guest found the place.
        val found = sourceOptions.firstOrNull { it.first == guest.source }?.second
        val waiver = if (guest.waiverSigned) "Waiver signed" else "No waiver"
        // For example 0 gives "No visits", 1 gives "1 visit" and 3 gives "3 visits"; any other
        // count, negative included, takes the last branch.
        val visits = when (guest.visits) {
            0 -> "No visits"
            1 -> "1 visit"
            else -> "${guest.visits} visits"
        }
        // Joined wins over not current; a current guest who has not joined adds no standing word.
        val standing = when {
            guest.joined -> "Joined"
            !guest.current -> "Ended"
            else -> null
        }
        // A guest sent by a friend, with a signed waiver, two visits and joined, reads "A friend ·
        // Waiver signed · 2 visits · Joined".
        return listOfNotNull(found, waiver, visits, standing).joinToString(" · ")
    }

    /** A payment method code in words; cheques are spelled "Check" for dollars. */
    fun paymentMethodLabel(code: String, usd: Boolean): String =
        when (code) {
            "card_present" -> "Card"
            "cheque" -> if (usd) "Check" else "Cheque"
            "card_machine" -> "Card machine"
            "cash" -> "Cash"
            "card_on_file" -> "Card on file"
            else -> "Other"
        }

    // ---- Money -------------------------------------------------------------

    /**
     * Cents as the amount with its currency. The balance-owing wording is
     * prefixed at the call site so this stays a pure money formatter.
     */
    fun formatMoney(cents: Int, currency: String): String =
        BillingFormatter.formatPriceWithDefaults(cents, currency, showCents = true)

    fun owingLabel(cents: Int, currency: String): String =
        "Owing ${formatMoney(cents, currency)}"

    /** Discount percent, dropping a trailing `.0`. */
    fun formatPercent(value: Double): String {
        // Grouping is off and up to three decimals are kept, so 10.0 shows "10%", 12.5 shows
        // "12.5%", and 33.3333 shows "33.333%"; the decimal mark follows the locale.
        val number = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 3
            isGroupingUsed = false
        }
        return "${number.format(value)}%"
    }

    /** The receipt's own number: `Receipt 4210`, or just `Receipt`. */
    fun receiptTitle(receiptNo: Int?): String =
        receiptNo?.let { "Receipt $it" }
            ?: "Receipt"

    /**
     * The ampersand is replaced first; if it came later, the entities from the other replacements
     * would be escaped a second time.
     */
    fun escapeHtml(text: String): String =
        text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")

    /**
     * The itemized lines of a receipt: one row per line item, then subtotal,
     * discount, each tax, rounding, the total, what was paid, and what is
     * returned, refunded or still owing.
     */
    fun saleLines(sale: Sale): List<ReceiptRow> {
        val cur = sale.currency
        val rows = mutableListOf<ReceiptRow>()

        sale.lines.forEach { line ->
            val label = if (line.quantity > 1) "${line.quantity} x ${line.name}" else line.name
            rows += ReceiptRow(label, formatMoney(line.gross, cur))
        }
        // The rule above Subtotal separates the item lines from the totals.
        rows += ReceiptRow("Subtotal", formatMoney(sale.subtotalCents, cur), rule = true)

        if (sale.discountCents != 0) {
            // The discount is negated before formatting, so a discount of 500 cents prints as a
            // negative amount.
            rows += ReceiptRow(
                "Discount ${formatPercent(sale.discountPercent)}",
                formatMoney(-sale.discountCents, cur),
            )
        }
        // A named first tax still shows when it nets to zero but some line carries it.
        val anyLineTaxed = sale.lines.any { it.tax1Cents != 0 }
        if (sale.tax1Cents != 0 || (sale.tax1Name != null && anyLineTaxed)) {
            rows += ReceiptRow(sale.tax1Name ?: "Tax", formatMoney(sale.tax1Cents, cur))
        }
        // Unlike the first tax, the second shows only when its amount is nonzero, even if it has a
        // name.
        if (sale.tax2Cents != 0) {
            rows += ReceiptRow(sale.tax2Name ?: "Tax", formatMoney(sale.tax2Cents, cur))
        }
        if (sale.roundingCents != 0) {
            rows += ReceiptRow("Rounding", formatMoney(sale.roundingCents, cur))
        }
        rows += ReceiptRow("Total", formatMoney(sale.totalCents, cur), bold = true)

        // What was actually taken — split across methods, with any change back.
        sale.payments.forEachIndexed { index, payment ->
            val usd = cur.lowercase() == "usd"
            // A USD cheque always reads "Check", even over the payment's own words; otherwise
            // non-blank words replace the method code's label.
            val method = when {
                payment.method == "cheque" && usd -> "Check"
                payment.words.isNotBlank() -> payment.words
                else -> paymentMethodLabel(payment.method, usd = usd)
            }
            // The tendered figure is shown when present, so 2000 cents handed over for a 1500 cent
            // total prints 2000 and then a Change row of 500; only the first payment row gets the
            // rule that separates payments from the Total.
            rows += ReceiptRow(
                method,
                formatMoney(payment.tenderedCents ?: payment.amountCents, cur),
                rule = index == 0,
            )
            payment.changeCents?.takeIf { it > 0 }?.let { change ->
                rows += ReceiptRow("Change", formatMoney(change, cur))
            }
        }

        // These closing rows appear only for positive amounts; zero or negative values add
        // nothing.
        if (sale.returnedUnpaidCents > 0) {
            rows += ReceiptRow("Returned, not paid for", formatMoney(sale.returnedUnpaidCents, cur))
        }
        if (sale.refundedCents > 0) {
            rows += ReceiptRow("Refunded", formatMoney(sale.refundedCents, cur))
        }
        if (sale.balanceCents > 0) {
            rows += ReceiptRow("Still owing", formatMoney(sale.balanceCents, cur), bold = true)
        }
        return rows
    }

    /**
     * Every line of the gym header, top to bottom, present only when the gym
     * has given it: name, legal name, address, phone, tax number, then any
     * extra text.
     *
     * The legal name is left out when it already carries the gym name, and a
     * blank field contributes nothing.
     */
    fun gymHeaderLines(sale: Sale): List<String> {
        val gym = sale.gym
        return buildList {
            // The gym name is always added, with no blank check, so it is always the first header
            // line.
            add(gym.gymName)
            // The contains test is case-sensitive, so a legal name such as "Iron Box Fitness Ltd."
            // is skipped for a gym named "Iron Box", while "IRON BOX Ltd." is kept.
            gym.legalName?.trim()?.takeIf { it.isNotEmpty() && !it.contains(gym.gymName.trim()) }
                ?.let { add(it) }
            gym.address?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
            gym.phone?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
            gym.taxNumber?.trim()?.takeIf { it.isNotEmpty() }?.let { add("Tax no. $it") }
            gym.header?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
        }
    }

    /**
     * The customer the receipt names, and who rang it.
     */
    fun customerLine(sale: Sale): String {
        // A blank or missing seller leaves only the customer name, with no trailing separator.
        val served = sale.soldBy?.takeIf { it.isNotBlank() }?.let { " \u00b7 Served by $it" } ?: ""
        return "${sale.customer}$served"
    }

    /** The sale's headline: a declined or pending card, else the receipt title. */
    fun statusMessage(sale: Sale): String =
        when (sale.status) {
            "pending" -> "Waiting for the card"
            "failed" -> "Card declined"
            else -> receiptTitle(sale.receiptNo)
        }

}
