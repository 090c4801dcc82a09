package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/** Weekday column headers, Monday first like [buildMonthGrid], in the device locale. */
object WeekdayLabels {
    val labels: List<String>
        get() = DayOfWeek.values().map { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
}

/**
 * The compact month grid: one row of [CalendarDayCell]s per week, with empty slots where a week
 * runs outside [month].
 */
@Composable
fun MonthGrid(
    month: YearMonth,
    selectedDate: LocalDate,
    today: LocalDate,
    marks: MonthMarks,
    onSelect: (LocalDate) -> Unit,
) {
    Column {
        for (week in buildMonthGrid(month)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                for (day in week) {
                    if (day == null) {
                        Spacer(Modifier.size(44.dp))
                    } else {
                        CalendarDayCell(day, day == selectedDate, YearMonth.from(day) == month, marks, onSelect)
                    }
                }
            }
        }
    }
}

/**
 * The collapsed grid: the one week of [buildMonthGrid] that holds [selectedDate], or the month's
 * first week when the selected day lies in another month.
 */
@Composable
fun WeekGrid(
    month: YearMonth,
    selectedDate: LocalDate,
    today: LocalDate,
    marks: MonthMarks,
    onSelect: (LocalDate) -> Unit,
) {
    val weeks = buildMonthGrid(month)
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        for (day in weeks.firstOrNull { selectedDate in it } ?: weeks.first()) {
            if (day == null) {
                Spacer(Modifier.size(44.dp))
            } else {
                CalendarDayCell(day, day == selectedDate, YearMonth.from(day) == month, marks, onSelect)
            }
        }
    }
}
