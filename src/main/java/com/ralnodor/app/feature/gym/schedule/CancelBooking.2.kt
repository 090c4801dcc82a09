package com.ralnodor.app.feature.gym.schedule

private suspend fun cancelBooking(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // The cast throws ClassCastException unless the tag is a CancelAppt.
    val appointment = (tag as CancelAppt).appointment
    api.fetchMyBookings(gymId, appointment.id)
    return "Cancelled."
}
