/*
 * Callback that sets the view model's selectedDate, leaving displayedMonth as it is.
 */
package com.ralnodor.app.feature.calendar

import java.time.LocalDate

class SelectDateFunction(private val receiver: com.ralnodor.app.feature.calendar.CalendarViewModel) : (LocalDate) -> Unit {
    override operator fun invoke(date: LocalDate) {
        receiver.selectedDate.value = date
    }
}
