package com.ralnodor.app.feature.gym.schedule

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
