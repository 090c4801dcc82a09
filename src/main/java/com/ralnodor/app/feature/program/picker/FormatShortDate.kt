package com.ralnodor.app.feature.program.picker

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A date as its short month and day, such as "Dec 3". */
fun formatShortDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))

/** "Today" for today's date, else the short month and day. */
fun dayLabel(date: LocalDate): String = if (date == LocalDate.now()) "Today" else formatShortDate(date)
