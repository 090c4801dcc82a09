package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.calendar.CalendarComposables.CalendarPanel

/**
 * Content of the calendar's lazy-column day items, chosen by [kind]: 0 = day items section,
 * 1 = chip editor, 2 = calendar panel, otherwise = empty-day panel.
 */
@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.LazyItemSwitchLambda(
    kind: Int,
    workout: CalendarState, state: CalendarCallbacks, modifier: Modifier,
) {
    // Any kind other than 0, 1 or 2 falls through to the empty-day panel, so an unexpected kind
    // still renders something.
    when (kind) {
        0 -> DayItemsSection(workout, state, modifier)
        1 -> ChipEditor(workout, state, modifier)
        2 -> CalendarPanel(workout, state, modifier)
        else -> EmptyDayPanel(workout, state, true, modifier)
    }
}
