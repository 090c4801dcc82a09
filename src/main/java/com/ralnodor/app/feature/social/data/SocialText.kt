package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.exceptions.RestException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/** The group rules. */
internal val communityRules: List<String> = listOf(
    "Be decent. No bullying, threats, hate or sexual content.",
    "There’s no tolerance for objectionable posts or abusive people. Their posts come down, and they can be stopped from posting.",
    "Everyone in the group and your coaches can read what you post.",
    "Report anything that crosses the line. Your coaches and Ironhall are told.",
    "You can block anyone, and coaches can remove messages or pause people.",
    "No private details about other people: no phone numbers, addresses or photos of them.",
)

/** The reasons offered when reporting, each a key and its label. */
internal val reportReasons: List<Reason> = listOf(
    Reason("abuse", "Bullying or abuse"),
    Reason("inappropriate", "Inappropriate"),
    Reason("spam", "Spam"),
    Reason("other", "Something else"),
)

/** "Feb 23" style short date from an ISO date string, or the text itself when it does not parse. */
internal fun shortDate(text: String): String =
    parseDateOrNull(text)?.format(DateTimeFormatter.ofPattern("MMM d")) ?: text

/** Localized short time for a post stamp; the locale carries the 12/24 hour. */
internal val shortTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

/**
 * Relative stamp for a post: "Today 6:18 PM", "Yesterday 9:02 AM", a weekday
 * within the week, and the month day after that, always with the time.
 */
internal fun relativeTime(at: Instant, now: Instant = Instant.now()): String {
    // Days are counted in calendar dates in the device zone, not in 24 hour spans.
    val zone = ZoneId.systemDefault()
    val local = at.atZone(zone)
    val time = local.format(shortTimeFormatter)
    val days = ChronoUnit.DAYS.between(local.toLocalDate(), now.atZone(zone).toLocalDate())
    return when {
        // A stamp from a later date than now also reads as today.
        days <= 0 -> "Today $time"
        days == 1L -> "Yesterday $time"
        // Only stamps two to six days old get a weekday name.
        days < 7 -> "${local.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())} $time"
        else -> "${local.format(DateTimeFormatter.ofPattern("MMM d"))} at $time"
    }
}

/** "Ends today" / "Ends tomorrow" / "5 days left" / "Ends Feb 23" / "Ended Feb 23". */
internal fun endsLabel(status: String, endsOn: String, today: String): String {
    // An ended status overrides the dates, even when the end date is still ahead.
    if (status == "ended") return "Ended ${shortDate(endsOn)}"
    // Dates that do not parse count as ending today.
    val days = parseDateOrNull(endsOn)?.let { end ->
        parseDateOrNull(today)?.let { now -> ChronoUnit.DAYS.between(now, end).toInt() }
    } ?: 0
    return when {
        // A past end date also reads as ending today.
        days <= 0 -> "Ends today"
        days == 1 -> "Ends tomorrow"
        // From 2 to 14 days the count is shown; beyond that, the date.
        days <= 14 -> "$days days left"
        else -> "Ends ${shortDate(endsOn)}"
    }
}

/** "1st", "2nd", "3rd", "4th" (and the teens: 11th, 12th, 13th). */
internal fun ordinalSuffixed(n: Int): String = when {
    // This covers 11, 12, 13, 111 and the like. Otherwise the last digit picks st, nd or rd.
    // Digits 0 and 4 to 9, and negative numbers, get th.
    n % 100 in 11..13 -> "${n}th"
    else -> "${n}${listOf("th", "st", "nd", "rd").getOrNull(n % 10) ?: "th"}"
}

/** The date at the start of an ISO date or date-time string, or null. */
internal fun parseDateOrNull(text: String): LocalDate? =
    runCatching { LocalDate.parse(text.take(10)) }.getOrNull()

/**
 * Error text for the screen: a [SocialRules.Refusal] shows its sentence, a
 * short server error shows as is, anything else is a plain sentence.
 */
internal fun socialErrorMessage(error: Throwable): String {
    // A refusal already holds its sentence for the user.
    if (error is SocialRules.Refusal) return error.words
    if (error is RestException) {
        val known = error.error
        // Blank or overlong server messages fall through to the generic sentence.
        if (known.isNotBlank() && known.length < 200) return known
    }
    return "That didn't go through. Try again."
}

/** The texts above, under the name the screens call them by. */
object SocialText {
    val reportReasons: List<Reason> get() = com.ralnodor.app.feature.social.data.reportReasons

    fun errorMessage(error: Throwable): String = socialErrorMessage(error)
}
