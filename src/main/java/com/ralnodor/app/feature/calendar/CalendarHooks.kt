package com.ralnodor.app.feature.calendar

import app.data2.AppHooks
import kotlinx.coroutines.delay

/** The calendar's default hooks, kept in [CalendarState2] until the app sets others. */
object CalendarHooks {
    /** Pull-to-refresh: the app's refresh work; without it the spinner only shows briefly. */
    val refresh: suspend () -> Unit = {
        val hook = AppHooks.refreshHandler
        if (hook != null) hook() else delay(400)
    }
}
