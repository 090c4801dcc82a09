package com.ralnodor.app.feature.calendar

/**
 * Tap on a day's session card: opens that session through [CalendarCallbacks.onViewSession].
 * Phone rows pass [kind] 0 and wide rows 1; both open the session the same way.
 */
class CalendarSessionMenuAction(
    private val callbacks: CalendarCallbacks,
    private val session: CalendarSession,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = callbacks.onViewSession(session.id)
}
