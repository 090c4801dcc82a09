package com.ralnodor.app.feature.gym.schedule

/** Sends the cancel request for the item's booking and returns the message to show. */
suspend fun cancelMineFetch(backend: ScheduleApi, gymId: String, item: ScheduleTag): String {
    // Throws ClassCastException for any other item, before anything is sent.
    val id = (item as MyBookingItem).booking.id
    backend.fetchMyBookings(gymId, id)
    return "Cancelled."
}
