package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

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

/** The schedule screen's cancel of the coach's appointment in [item] at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$20$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: CancelAppt,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = cancelBooking(backend, gymId, AppointmentItem(item.appointment))
}

/** The roster's removal of the booking in [slot] at gym [gymId]: its words. */
class `ScheduleScreensKt$ClassRosterScreen$9$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val slot: Remove,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = cancelBooking(backend, gymId, slot)
}
