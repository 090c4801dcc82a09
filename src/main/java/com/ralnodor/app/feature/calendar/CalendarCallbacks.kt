package com.ralnodor.app.feature.calendar

import java.time.LocalDate
import java.time.YearMonth
import workout.WorkoutCallbacks

/**
 * Groups the calendar screen's event handlers so they pass as one parameter. Workout-level
 * handlers sit in [workout].
 */
class CalendarCallbacks(
    val onNewWorkout: () -> Unit,
    val onSelectSource: (CalendarSource) -> Unit,
    val onSelectClient: (Long) -> Unit,
    val onToggleEditingClients: () -> Unit,
    val onRemoveClient: (Long) -> Unit,
    val onMonthChange: (YearMonth) -> Unit,
    val onSelectDate: (LocalDate) -> Unit,
    val onToday: () -> Unit,
    val onAllWorkouts: () -> Unit,
    val workout: WorkoutCallbacks,
    val onViewSession: (Long) -> Unit,
    val onUndo: () -> Unit,
    val onRefresh: () -> Unit,
)
