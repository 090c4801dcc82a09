package com.ralnodor.app.feature.calendar

/** What a calendar section's heading shows: [sectionTitle], drawn after the calendar icon. */
class CalendarUiState(val sectionTitle: String)
