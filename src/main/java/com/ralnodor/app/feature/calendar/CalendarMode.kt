package com.ralnodor.app.feature.calendar

/** How the calendar grid is shown: the whole month, or the selected week. */
enum class CalendarMode { Month, Week }
