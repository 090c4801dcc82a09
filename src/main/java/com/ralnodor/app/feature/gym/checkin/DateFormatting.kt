package com.ralnodor.app.feature.gym.checkin

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Null input, or text without a UTC offset or otherwise unparseable, gives null instead of
 * throwing.
 */
internal fun parseInstant(iso: String?): Instant? =
    iso?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }

/** "today"/"yesterday" or a spelled-out weekday within the week, else "Mar 3". */
internal fun relativeDayLabel(
    at: Instant,
    now: Instant = Instant.now(),
    zone: ZoneId = ZoneId.systemDefault(),
): String {
    val day = at.atZone(zone).toLocalDate()
    val today = now.atZone(zone).toLocalDate()
    // Counts calendar days in zone, not 24-hour spans: 23:50 yesterday to 00:10 today is 1.
    val daysAgo = ChronoUnit.DAYS.between(day, today)
    return when {
        // Future instants give a negative count and also read as today.
        daysAgo <= 0 -> "today"
        daysAgo == 1L -> "yesterday"
        daysAgo < 7 -> day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // "Mar 3", not "Mar. 3": some locales put a period after the abbreviated month.
        else -> DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()).format(day).replace(".", "")
    }
}

/** Locale short time, e.g. "6:14 AM". */
internal fun formatTime(iso: String?): String {
    val instant = parseInstant(iso) ?: return ""
    return instant.atZone(ZoneId.systemDefault()).toLocalTime()
        .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}
