package com.ralnodor.app.feature.calendar

/** The calendar's source filter: every workout, the user's own, the coach's, or one plan's. */
sealed interface SourceChoice : CalendarMarker {
    data object All : SourceChoice
    data object Yours : SourceChoice
    data object Coach : SourceChoice
    data class Plan(val slug: String) : SourceChoice
}
