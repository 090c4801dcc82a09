package com.ralnodor.app.feature.calendar

/** The entry picked on the calendar ([CalendarViewModel.selectedItem]); null while none is. */
sealed interface CalendarSelection
