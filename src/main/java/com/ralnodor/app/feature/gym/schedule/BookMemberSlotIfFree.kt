package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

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

/** The roster's booking of the at-capacity [member] into session [sessionId] of gym [gymId] (flag not set): its words. */
class `ScheduleScreensKt$ClassRosterScreen$14$1$1`(
    private val member: FullMemberRef,
    private val backend: ScheduleApi,
    private val gymId: String,
    private val sessionId: String,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = bookMemberSlotIfFree(backend, gymId, sessionId, member)
}
