package com.ralnodor.app.feature.gym.schedule

/** Book the chosen member into the session (flag set). */
suspend fun bookMemberSlot(
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    slot: ScheduleSlot,
): String {
    // Any slot other than FullMemberRef throws ClassCastException here, before anything is booked.
    val chosen = slot as FullMemberRef
    val bookingId = backend.staffBook(gymId, sessionId, chosen.userId, true)
    return ScheduleFormatter.bookingSentence(chosen.first, bookingId)
}
