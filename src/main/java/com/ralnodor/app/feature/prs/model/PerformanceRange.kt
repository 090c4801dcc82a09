/*
 * Gives each range an inclusive start date counted back from today, and tests days against it.
 */
package com.ralnodor.app.feature.prs.model

import java.time.LocalDate

enum class PerformanceRange(val title: String, val accessibilityName: String) {
    Week("7D", "Last 7 days"),
    Month("30D", "Last 30 days"),
    Quarter("90D", "Last 90 days"),
    Year("1Y", "Last year"),
    All("ALL", "All time");

    /**
     * Subtracts one less than the span, so Week covers today plus six earlier days, seven in all;
     * All has no start.
     */
    fun firstDay(today: LocalDate = LocalDate.now()): LocalDate? = when (this) {
        Week -> today.minusDays(6)
        Month -> today.minusDays(29)
        Quarter -> today.minusDays(89)
        Year -> today.minusDays(364)
        All -> null
    }

    /**
     * There is no upper bound, so days after today pass, and All's null start admits every day.
     */
    fun contains(day: LocalDate, today: LocalDate = LocalDate.now()): Boolean =
        firstDay(today)?.let { day >= it } ?: true
}
