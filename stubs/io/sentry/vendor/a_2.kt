// Stands for small helpers R8 merged into Sentry's class io.sentry.vendor.a_2 (from its vendored ISO
// 8601 date code): floor division, zero-padded numbers and ISO 8601 parsing.
package io.sentry.vendor

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

object a_2 {
    /** Division rounded toward negative infinity. */
    @JvmStatic
    fun e(dividend: Long, divisor: Long): Long = Math.floorDiv(dividend, divisor)

    /** Appends [value] padded with leading zeros to [digits] digits. */
    @JvmStatic
    fun f(builder: StringBuilder, value: Int, digits: Int) {
        val text = value.toString()
        for (i in text.length until digits) builder.append('0')
        builder.append(text)
    }

    /**
     * Epoch milliseconds of an ISO 8601 date or date-time; one without an offset is taken as UTC.
     * Text in any other form throws IllegalArgumentException.
     */
    @JvmStatic
    fun h(value: String): Long =
        try {
            when {
                value.length <= 10 -> LocalDate.parse(value).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                value.endsWith("Z") || value.endsWith("z") -> Instant.parse(value.uppercase()).toEpochMilli()
                Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(value.substring(10)) ->
                    OffsetDateTime.parse(value).toInstant().toEpochMilli()
                else -> LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli()
            }
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("Failed to parse date [$value]", e)
        }
}
