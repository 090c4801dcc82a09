package com.ralnodor.app.feature.gym.reports

import java.time.LocalDate

/** The date ranges offered by the payments report. */
enum class PaymentsRange(
    val title: String,
) {
    ThisMonth("This month"),
    LastMonth("Last month"),
    ThisYear("This year"),
    Pick("Pick dates"),
    ;

    /** The range for [today], or null for [Pick]. */
    fun dates(today: LocalDate): Pair<LocalDate, LocalDate>? =
        when (this) {
            // This month and this year end today, not at the period end.
            ThisMonth -> today.withDayOfMonth(1) to today
            LastMonth -> {
                val previousMonth = today.withDayOfMonth(1).minusMonths(1)
                // The day before this month's first, so February ends on 28 or 29.
                val lastDay = previousMonth.plusMonths(1).minusDays(1)
                previousMonth to lastDay
            }
            ThisYear -> today.withDayOfYear(1) to today
            Pick -> null
        }
}
