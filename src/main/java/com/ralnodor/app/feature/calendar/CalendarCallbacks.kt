/*
 * Groups thirteen callbacks into one read-only holder so they travel as a single argument; all but
 * workout are plain lambdas, several receiving a String, LocalDate or YearMonth.
 */
package com.ralnodor.app.feature.calendar

import java.time.LocalDate
import java.time.YearMonth

class CalendarCallbacks(
    val onNewWorkout: () -> Unit,
    val onSelectSource: (SourceChoice) -> Unit,
    val onSelectClient: (String?) -> Unit,
    val onToggleEditingClients: () -> Unit,
    val onRemoveClient: (String) -> Unit,
    val onMonthChange: (YearMonth) -> Unit,
    val onSelectDate: (LocalDate) -> Unit,
    val onToday: () -> Unit,
    val onAllWorkouts: () -> Unit,
    val workout: WorkoutActions,
    val onViewSession: (String) -> Unit,
    val onUndo: () -> Unit,
    val onRefresh: () -> Unit,
)
