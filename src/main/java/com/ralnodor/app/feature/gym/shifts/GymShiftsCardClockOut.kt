package com.ralnodor.app.feature.gym.shifts

/**
 * Words for the clock-out.
 * @param backend the shift client. @param gymId the gym. @param note the note.
 */
internal suspend fun clockOutMessages(backend: ShiftApi, gymId: String, note: String): List<String> =
    listOf("Clocked out. ${ShiftFormatter.formatDuration(backend.clockOut(gymId, note).minutes)} this shift.")
