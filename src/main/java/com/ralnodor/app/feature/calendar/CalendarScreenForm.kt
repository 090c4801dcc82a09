package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composable

/**
 * The calendar screen drawn from an already built [state] and its handlers, with no view model:
 * [CalendarComposables.CalendarSection] under the screen's name.
 */
@Composable
fun CalendarScreen(state: CalendarState, actions: CalendarCallbacks, isRefreshing: Boolean, wide: Boolean) =
    CalendarComposables.CalendarSection(state, actions, isRefreshing, wide)
