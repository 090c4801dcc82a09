/*
 * Turns ISO timestamp strings, day values and counts into display text for the Schedule screen.
 * Every timestamp helper goes through parseInstant and then places the instant in a zone the
 * caller passes. Day labels are measured against a today the caller also passes, so zone and today
 * must agree. Input that cannot be parsed gives an empty string or null, never an exception.
 */
package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.billing.BillingFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Formatting helpers for the Schedule screen.
 */
object ScheduleFormatter {

    fun parseInstant(iso: String?): Instant? {
        if (iso == null) return null
        // Tries the offset form first and then Instant.parse. Null input, or a string that neither
        // parser accepts, returns null because runCatching swallows the parse exception.
        return runCatching { OffsetDateTime.parse(iso).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(iso) }.getOrNull()
    }

    fun formatTime(iso: String?, zone: ZoneId, locale: Locale): String {
        val instant = parseInstant(iso) ?: return ""
        // Uses a 12-hour clock with a marker. Removing the dots turns a locale marker such as
        // "p.m." into "pm".
        return instant.atZone(zone)
            .format(DateTimeFormatter.ofPattern("h:mm a", locale))
            .replace(".", "")
    }

    fun formatTimeDefault(iso: String?, zone: ZoneId): String =
        formatTime(iso, zone, Locale.getDefault())

    fun formatDay(day: LocalDate, locale: Locale): String =
        day.format(DateTimeFormatter.ofPattern("EEE MMM d", locale)).replace(".", "")

    /**
     * Counts whole days from today to day. A result of 0 gives "Today" and 1 gives "Tomorrow". Any
     * other count, including -1 for yesterday, gets the formatted day. The two words stay in
     * English whatever the locale.
     */
    fun relativeDayIn(day: LocalDate, today: LocalDate, locale: Locale): String = when (
        ChronoUnit.DAYS.between(today, day)
    ) {
        0L -> "Today"
        1L -> "Tomorrow"
        else -> formatDay(day, locale)
    }

    fun relativeDay(day: LocalDate, today: LocalDate): String =
        relativeDayIn(day, today, Locale.getDefault())

    /** "Tomorrow, 6:30 PM" style instant formatting. */
    fun formatDateTime(iso: String?, zone: ZoneId, today: LocalDate, locale: Locale): String {
        val instant = parseInstant(iso) ?: return ""
        val day = instant.atZone(zone).toLocalDate()
        // formatTime parses iso again, but the early return above already proved that iso parses.
        return "${relativeDayIn(day, today, locale)}, ${formatTime(iso, zone, locale)}"
    }

    fun localDateIn(iso: String?, zone: ZoneId): LocalDate? =
        parseInstant(iso)?.atZone(zone)?.toLocalDate()

    /**
     * Accepts only a date with no time part. Malformed or null input gives null.
     */
    fun parseDate(iso: String?): LocalDate? = iso?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    /** "2.5 hours" style cancellation-lead phrase. */
    fun cancelPolicy(minutes: Int): String {
        if (minutes <= 0) return "You can cancel until a class starts."
        if (minutes < 60) return "Cancel up to $minutes minutes before a class starts."
        val hours = minutes / 60.0
        // Whole hours print as an integer and other values print with one decimal. For example, 90
        // gives "1.5" and 120 gives "2".
        val h = if (minutes % 60 == 0) "${minutes / 60}" else String.format(Locale.US, "%.1f", hours)
        // The "1.0" check catches values that round to one hour. For example, 61 minutes gives
        // 1.016, which prints as "1.0" and so reads "1 hour".
        return if (minutes == 60 || h == "1.0") "Cancel up to 1 hour before a class starts."
        else "Cancel up to $h hours before a class starts."
    }

    /**
     * A waitlist entry with no position shows as #1. Any status not listed gives null.
     */
    fun statusLabel(status: String?, position: Int?): String? = when (status) {
        "booked" -> "Booked"
        "waitlist" -> "Waitlist #${position ?: 1}"
        "attended" -> "Attended"
        "no_show" -> "No-show"
        else -> null
    }

    /** A booking confirmation sentence for the named member. */
    fun bookingSentence(name: String?, status: String): String {
        // Capitalising the first letter turns the fallback into "This member".
        val who = nameOrDefault(name).replaceFirstChar { it.uppercase(Locale.ROOT) }
        return if (status == "waitlist") "$who is on the waitlist. They’re told."
        else "$who is booked."
    }

    /** A one-line appointment summary: coach, duration and price. */
    fun appointmentSummary(appointment: Appointment): String = listOfNotNull(
        appointment.coachName?.takeIf { it.isNotBlank() },
        CalendarUtils.concatIntString(appointment.minutes, " min"),
        appointment.priceCents?.takeIf { it > 0 }?.let { formatPrice(it, appointment.currency) },
    ).joinToString(" · ")

    fun formatPrice(cents: Long, currencyRaw: String?): String = BillingFormatter.formatPrice(
        cents = cents.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(),
        currency = currencyRaw ?: "cad",
        showCents = true,
    )

    fun nameOrDefault(name: String?): String = name?.trim()?.takeIf { it.isNotEmpty() } ?: "this member"

    fun nameOr(name: String?, whole: String): String = name?.trim()?.takeIf { it.isNotEmpty() } ?: whole

    /** "Today at 6:30 PM · 45 min" style time-of-day line for a slot/appointment row. */
    fun sessionTimeLine(whenIso: String, minutes: Int, zone: ZoneId, today: LocalDate): String {
        val locale = Locale.getDefault()
        // When whenIso cannot be parsed, the day part is empty.
        val day = localDateIn(whenIso, zone)?.let { relativeDayIn(it, today, locale) }.orEmpty()
        return "$day at ${formatTime(whenIso, zone, locale)} · $minutes min"
    }

    /** Capacity readout: "Full" or booked of spots, plus any waitlist count. */
    fun capacityText(booked: Int, spots: Int, waitlist: Int): String {
        val queue = if (waitlist > 0) " · $waitlist waiting" else ""
        // booked >= spots counts as full, so zero spots always reads "Full". For example, 3 booked
        // of 10 spots with 2 waiting gives "3 of 10 · 2 waiting".
        return if (booked >= spots) "Full$queue"
        else "$booked of $spots$queue"
    }

    /**
     * Capacity and level parts are dropped when they are null or blank. Level text gets an " only"
     * suffix, and the remaining parts are joined with " · ".
     */
    fun durationLine(minutes: Int, capacityText: String?, levelText: String?): String = listOfNotNull(
        CalendarUtils.concatIntString(minutes, " min"),
        capacityText?.takeIf { it.isNotBlank() },
        levelText?.takeIf { it.isNotBlank() }?.let { "$it only" },
    ).joinToString(" · ")
}
