package com.ralnodor.app.feature.gym.schedule

/** Book the chosen member into the session (flag not set). */
suspend fun bookMemberSlotIfFree(
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    slot: ScheduleSlot,
): String {
    // Non-FullMemberRef slots throw ClassCastException; only the final flag differs from
    // bookMemberSlot.
    val chosen = slot as FullMemberRef
    val bookingId = backend.staffBook(gymId, sessionId, chosen.userId, false)
    return ScheduleFormatter.bookingSentence(chosen.first, bookingId)
}
