package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

/** Change a roster booking's status. */
suspend fun submitRosterStatus(
    backend: ScheduleApi,
    gymId: String,
    booking: RosterBooking,
    status: String,
): String {
    // Only the booking id is sent; other RosterBooking fields are unused here.
    backend.submitFeedback(gymId, booking.id, status)
    return ""
}

/** The roster's marking of [booking] at gym [gymId] with [status]: its words. */
class `ScheduleScreensKt$ClassRosterScreen$5$set$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val booking: RosterBooking,
    private val status: String,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = submitRosterStatus(backend, gymId, booking, status)
}
