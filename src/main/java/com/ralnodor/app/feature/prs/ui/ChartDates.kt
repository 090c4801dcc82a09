package com.ralnodor.app.feature.prs.ui

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The date as the PR screens show it (the log form's date format). */
fun LocalDate.toDisplayDate(): String = PrsComposables.formatDate(this)

/** The date written out for screen readers in the device locale, e.g. "March 5, 2024". */
fun LocalDate.toSpokenDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault()))

/**
 * An x-axis date label at [scale]: "09-14" by day, the short month and two-digit year by month,
 * the year by year (the labels the chart drawer writes under its axis).
 */
internal fun com.ralnodor.app.feature.prs.model.PerformanceFormatter2.formatTick(day: LocalDate, scale: DateScale): String = when (scale) {
    DateScale.Day -> "%02d-%02d".format(Locale.US, day.monthValue, day.dayOfMonth)
    DateScale.Month -> "${day.month.getDisplayName(java.time.format.TextStyle.SHORT_STANDALONE, Locale.getDefault())} '${String.format(Locale.US, "%02d", day.year % 100)}"
    DateScale.Year -> day.year.toString()
}
