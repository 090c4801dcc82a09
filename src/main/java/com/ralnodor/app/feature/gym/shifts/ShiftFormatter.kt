/*
 * Turns times, days, minute counts and pay periods into display strings. It defers date parsing
 * and zoned timestamp formatting to ScheduleFormatter.
 */
package com.ralnodor.app.feature.gym.shifts

import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

/** Formatting helpers for shifts and pay periods. */
object ShiftFormatter {
    /**
     * Unlike the day formatters, this uses the device default locale. Periods are stripped, so
     * meridiem markers written with dots lose them.
     */
    fun formatTime(time: LocalTime): String =
        DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())
            .format(time)
            .replace(".", "")

    fun formatDayLabel(day: LocalDate, locale: Locale): String =
        DateTimeFormatter.ofPattern("EEE MMM d", locale)
            .format(day)
            .replace(".", "")

    /**
     * Negative input clamps to zero. For example, 45 gives "45 min", 120 gives "2 h" and 125 gives
     * "2 h 5 min".
     */
    fun formatDuration(minutes: Int): String {
        val total = max(0, minutes)
        if (total < 60) return "$total min"
        val hours = total / 60
        val remainder = total % 60
        return if (remainder == 0) "$hours h" else "$hours h $remainder min"
    }

    /**
     * A current, closed period reads "This pay period · <range> · Closed". The range part may be
     * empty when its dates fail to parse.
     */
    fun describePayPeriod(p: PayPeriod, isCurrent: Boolean): String {
        val locale = Locale.getDefault()
        val label = buildString {
            if (isCurrent) append("This pay period · ")
            append(formatPayPeriodRange(p, locale))
            if (p.closed) append(" · Closed")
        }
        return label
    }

    fun formatPayPeriodRange(p: PayPeriod, locale: Locale): String {
        // If either bound fails to parse, the whole range is empty rather than half-formatted.
        val start = ScheduleFormatter.parseDate(p.from) ?: return ""
        val end = ScheduleFormatter.parseDate(p.to) ?: return ""
        return "${formatMonthDay(start, locale)} to ${formatMonthDay(end, locale)}"
    }

    /**
     * Dots are removed so abbreviated month names stay consistent across locales.
     */
    fun formatMonthDay(day: LocalDate, locale: Locale): String =
        DateTimeFormatter.ofPattern("MMM d", locale)
            .format(day)
            .replace(".", "")

    /** Formats a timestamp string in the given zone. */
    fun formatInZone(iso: String?, zone: ZoneId, locale: Locale): String =
        ScheduleFormatter.formatTime(iso, zone, locale)
}
