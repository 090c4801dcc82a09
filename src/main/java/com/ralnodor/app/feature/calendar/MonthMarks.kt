package com.ralnodor.app.feature.calendar

import java.time.LocalDate

/**
 * What the month grid marks on each day: the sources of its workouts, whether it is done, its
 * session labels and workout titles, and the days with an effort (RPE) entry.
 */
data class MonthMarks(
    val sources: Map<LocalDate, List<CalendarTab>>,
    val completed: Set<LocalDate>,
    val sessions: Map<LocalDate, List<String>>,
    val titles: Map<LocalDate, List<String>>,
    val rpe: Set<LocalDate> = emptySet(),
)
