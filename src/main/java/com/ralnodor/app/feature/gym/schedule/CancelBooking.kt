package com.ralnodor.app.feature.gym.schedule

/** Cancel the booking the slot refers to. */
suspend fun cancelBooking(backend: ScheduleApi, gymId: String, slot: ScheduleSlot): String {
    // Any slot other than RemoveBooking throws ClassCastException before the status is sent.
    val remove = slot as ScheduleSlot.RemoveBooking
    backend.submitFeedback(gymId, remove.booking.id, "cancelled")
    return ""
}

private suspend fun cancelBooking(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // The cast throws ClassCastException unless the tag is a CancelAppt.
    val appointment = (tag as CancelAppt).appointment
    api.fetchMyBookings(gymId, appointment.id)
    return "Cancelled."
}
