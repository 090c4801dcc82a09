/*
 * Plain callback forwarding to the view model's refresh.
 */
package com.ralnodor.app.feature.calendar

class RefreshFunction(private val receiver: com.ralnodor.app.feature.calendar.CalendarViewModel) : () -> Unit {
    override operator fun invoke() {
        receiver.refresh()
    }
}
