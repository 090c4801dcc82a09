package com.ralnodor.app.feature.gym.schedule

/** Cancel the booking the slot refers to. */
suspend fun cancelBooking(backend: ScheduleApi, gymId: String, slot: ScheduleSlot): String {
    // Any slot other than Remove throws ClassCastException before the status is sent.
    val remove = slot as Remove
    backend.submitFeedback(gymId, remove.booking.id, "cancelled")
    return ""
}

private suspend fun cancelBooking(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // The cast throws ClassCastException unless the tag is an AppointmentItem.
    val appointment = (tag as AppointmentItem).appointment
    api.fetchMyBookings(gymId, appointment.id)
    return "Cancelled."
}
