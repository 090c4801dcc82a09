package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

/**
 * Always returns an empty string; status and paid are passed through unchanged.
 */
private suspend fun setAppointmentStatus(api: ScheduleApi, gymId: String, appointment: Appointment, status: String, paid: Boolean?): String {
    api.createAppointment(gymId, appointment.id, status, paid, null)
    return ""
}

/** The schedule screen's change of [appointment] at gym [gymId] to [status] and [paid]: its words. */
class `ScheduleScreensKt$ScheduleScreen$18$set$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val appointment: Appointment,
    private val status: String,
    private val paid: Boolean?,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = setAppointmentStatus(backend, gymId, appointment, status, paid)
}
