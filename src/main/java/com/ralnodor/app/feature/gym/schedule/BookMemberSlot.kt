package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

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

/** The roster's booking of the at-capacity [member] into session [sessionId] of gym [gymId] (flag set): its words. */
class `ScheduleScreensKt$ClassRosterScreen$13$1$1`(
    private val member: FullMemberRef,
    private val backend: ScheduleApi,
    private val gymId: String,
    private val sessionId: String,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = bookMemberSlot(backend, gymId, sessionId, member)
}
