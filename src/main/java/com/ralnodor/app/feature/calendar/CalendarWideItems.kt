/*
 * Builds pieces of the calendar's wide layout from a CalendarState: a scrolling row of client-tag
 * chips, plus two LazyListScope builders, one for the month-grid column and one for the selected
 * day's detail column. Every tap goes out through CalendarCallbacks, and nothing here keeps state
 * of its own.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The client-tag chips: "All" and one per tag. A long press switches edit mode; while editing, a
 * tap removes the tag instead of filtering by it.
 */
@Composable
fun ChipEditor(state: CalendarState, callbacks: CalendarCallbacks, modifier: Modifier) {
    // The horizontal scroll lets a long tag list run past the screen width instead of wrapping.
    Row(
        modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // "All" is highlighted only when clientFilter is null, and tapping it clears the filter. A
        // long press toggles edit mode, just as it does on each tag chip.
        CalendarComposables.ActionButton(
            title = "All", enabled = state.clientFilter == null,
            onClick = { callbacks.onSelectClient(null) }, onLongClick = callbacks.onToggleEditingClients,
        )
        for (tag in state.clientTags) {
            // The tap reads editingClients from the state this chip was drawn with. For example,
            // while editing, tapping a tag removes it rather than making it the filter.
            CalendarComposables.ActionButton(
                title = tag, enabled = state.clientFilter == tag,
                onClick = { if (state.editingClients) callbacks.onRemoveClient(tag) else callbacks.onSelectClient(tag) },
                onLongClick = callbacks.onToggleEditingClients,
            )
        }
    }
}

/** Wide layout, left column: the month grid. */
fun LazyListScope.calendarMonthItems(state: CalendarState, callbacks: CalendarCallbacks) {
    // The fixed key "month" keeps this item's identity stable when the list recomposes.
    item(key = "month") { CalendarComposables.CalendarPanel(state, callbacks, Modifier, true) }
}

/** Wide layout, right column: the selected day's date, then its workouts and sessions. */
fun LazyListScope.calendarDetailItems(state: CalendarState, colors: AppColors, callbacks: CalendarCallbacks) {
    item(key = "date") {
        // Days are formatted with detailDateFormat below.
        Text(state.selectedDate.format(detailDateFormat), Modifier.padding(bottom = 12.dp), color = colors.textPrimary)
    }
    // The empty panel shows only when both lists are empty. One session and no workouts skips it.
    if (state.dayWorkouts.isEmpty() && state.daySessions.isEmpty()) {
        item(key = "empty") { EmptyDayPanel(state, callbacks, true, Modifier) }
    }
    // The "workout-" and "session-" prefixes keep the keys distinct when a workout and a session
    // share an id, because lazy-list keys must be unique.
    items(items = state.dayWorkouts, key = { "workout-${it.workout.id}" }) { workout ->
        DuplicateDeleteActions(state, workout, callbacks.workout, Modifier.padding(bottom = 12.dp))
    }
    items(items = state.daySessions, key = { "session-${it.id}" }) { session ->
        SessionCard(state.selectedDate, state.today, session, { callbacks.onViewSession(session.id) }, Modifier.padding(bottom = 12.dp))
    }
}

/**
 * Locale.US gives English weekday and month names whatever the device locale: full weekday,
 * abbreviated month and an unpadded day of month.
 */
private val detailDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.US)
