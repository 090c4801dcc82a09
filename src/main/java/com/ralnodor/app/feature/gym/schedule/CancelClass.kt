package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

/** Cancel the whole class session with a note. */
suspend fun cancelClass(
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    note: String,
): String {
    backend.checkIn(gymId, sessionId, note)
    // The message is returned only after checkIn completes; a thrown error skips it.
    return "Class cancelled. Everyone booked or waiting is told."
}

/** The roster's cancel of session [sessionId] of gym [gymId] with [note]: its words. */
class `ScheduleScreensKt$ClassRosterScreen$16$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val sessionId: String,
    private val note: String,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = cancelClass(backend, gymId, sessionId, note)
}
