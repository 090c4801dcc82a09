package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

/** Sends the cancel request for the item's booking and returns the message to show. */
suspend fun cancelMineFetch(backend: ScheduleApi, gymId: String, item: ScheduleTag): String {
    // Throws ClassCastException for any other item, before anything is sent.
    val id = (item as MyBookingItem).booking.id
    backend.fetchMyBookings(gymId, id)
    return "Cancelled."
}

/** The schedule screen's cancel of the member's own PT booking in [item] at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$14$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: CancelMine,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = cancelMineFetch(backend, gymId, MyBookingItem(item.booking))
}
