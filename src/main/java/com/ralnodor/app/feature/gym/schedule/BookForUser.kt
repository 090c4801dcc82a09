package com.ralnodor.app.feature.gym.schedule

/** Book a user into the session and describe the result. */
suspend fun bookForUser(
    first: String,
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    userId: String,
): String {
    // The final argument is false, like bookMemberSlotIfFree; bookMemberSlot passes true.
    val bookingId = backend.staffBook(gymId, sessionId, userId, false)
    return ScheduleFormatter.bookingSentence(first, bookingId)
}
