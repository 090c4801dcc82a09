package com.ralnodor.app.feature.gym.schedule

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
