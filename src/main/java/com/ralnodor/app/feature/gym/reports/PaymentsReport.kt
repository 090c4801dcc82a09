/*
 * Models a payments report for a date range as it decodes from a serialized payload: report-level
 * settings, a list of payment rows, overall totals and per-dimension groups. Every field except a
 * row's id and occurredAt has a default, so missing keys decode to empty values or zeros. Rows
 * read the report's zone to place each payment on a local day and month. Row status checks rely on
 * the companion's TAKEN set.
 */
package com.ralnodor.app.feature.gym.reports

import app.util.AppHelpers
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentsReport(
    val from: String = "",
    val to: String = "",
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    val currency: String = "cad",

    val country: String? = null,
    @SerialName("tax_label") val taxLabel: String = "Tax",
    val truncated: Boolean = false,
    val rows: List<Row> = emptyList(),
    val totals: Totals = Totals(),
    val groups: Groups = Groups(),
) {
    /** Falls back to the device zone when [timeZone] is not a valid zone id. */
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }

    /**
     * id and occurredAt have no defaults, so a row missing either key fails to decode, while every
     * other row field falls back to null, zero or its default.
     */
    @Serializable
    data class Row(
        val id: String,
        @SerialName("occurred_at") val occurredAt: String,
        @SerialName("user_id") val userId: String? = null,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val email: String? = null,

        val kind: String = "membership",
        val description: String = "",

        @SerialName("amount_cents") val amountCents: Long = 0,
        @SerialName("tax_cents") val taxCents: Long? = null,
        @SerialName("fee_cents") val feeCents: Long = 0,
        @SerialName("refunded_cents") val refundedCents: Long = 0,
        val currency: String? = null,
        val status: String = "paid",
        @SerialName("payment_method") val paymentMethod: String? = null,
        @SerialName("failure_reason") val failureReason: String? = null,
        @SerialName("receipt_no") val receiptNo: Int? = null,
        @SerialName("sale_id") val saleId: String? = null,
        val staff: String? = null,
    ) {
        /**
         * Both parts are joined with a space and then trimmed, so firstName "Ana" with lastName
         * null yields "Ana", and two nulls or blanks give an empty string that becomes "Former
         * member".
         */
        val name: String get() = "${firstName ?: ""} ${lastName ?: ""}".trim().ifEmpty { "Former member" }

        /** Local day of the row; falls back to the leading date part, then to today. */
        fun day(zone: ZoneId): LocalDate = AppHelpers.parseInstant(occurredAt)?.atZone(zone)?.toLocalDate()
            ?: runCatching { LocalDate.parse(occurredAt.take(10)) }.getOrDefault(LocalDate.now(zone))
        /**
         * Inherits day's fallbacks, so an unparsable occurredAt is counted in the current month of
         * the given zone.
         */
        fun month(zone: ZoneId): YearMonth = YearMonth.from(day(zone))

        /**
         * Refunded and disputed rows still count as taken; "processing", "failed" and any unlisted
         * status do not.
         */
        val isTaken get() = status in PaymentsReport.TAKEN
        val isProcessing get() = status == "processing"
        val isFailed get() = status == "failed"
    }

    /**
     * Holds the report-wide sums with money in cents as Long; unlike Row.taxCents, taxCents here
     * is never null and defaults to zero.
     */
    @Serializable
    data class Totals(
        val payments: Int = 0,
        @SerialName("collected_cents") val collectedCents: Long = 0,
        @SerialName("tax_cents") val taxCents: Long = 0,
        @SerialName("tax_unknown") val taxUnknown: Int = 0,
        @SerialName("taxed_cents") val taxedCents: Long = 0,
        @SerialName("untaxed_cents") val untaxedCents: Long = 0,
        @SerialName("fee_cents") val feeCents: Long = 0,
        @SerialName("refunded_cents") val refundedCents: Long = 0,

        @SerialName("disputed_cents") val disputedCents: Long = 0,

        @SerialName("net_cents") val netCents: Long = 0,
        val failed: Int = 0,
        @SerialName("failed_cents") val failedCents: Long = 0,
    )

    /**
     * Each list uses the same Group shape, bucketed by a different dimension, and defaults to
     * empty when the payload omits it.
     */
    @Serializable
    data class Groups(
        val item: List<Group> = emptyList(),
        val type: List<Group> = emptyList(),
        val day: List<Group> = emptyList(),
        val month: List<Group> = emptyList(),
        val member: List<Group> = emptyList(),
        val method: List<Group> = emptyList(),
        val staff: List<Group> = emptyList(),
    )

    /**
     * Carries the same money fields as Totals but has no failed count or failed amount.
     */
    @Serializable
    data class Group(
        val key: String = "",
        val name: String = "",
        val payments: Int = 0,
        @SerialName("collected_cents") val collectedCents: Long = 0,
        @SerialName("tax_cents") val taxCents: Long = 0,
        @SerialName("fee_cents") val feeCents: Long = 0,
        @SerialName("refunded_cents") val refundedCents: Long = 0,
        @SerialName("disputed_cents") val disputedCents: Long = 0,
        @SerialName("net_cents") val netCents: Long = 0,
    )

    /**
     * TAKEN is private yet reachable from Row because nested classes can see the outer class's
     * private companion members.
     */
    companion object {
        /** Statuses whose money counts as taken. */
        private val TAKEN = setOf("paid", "refunded", "disputed")
    }
}
