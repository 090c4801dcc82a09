package com.ralnodor.app.feature.gym.schedule

/**
 * Always returns an empty string; status and paid are passed through unchanged.
 */
private suspend fun setAppointmentStatus(api: ScheduleApi, gymId: String, appointment: Appointment, status: String, paid: Boolean?): String {
    api.createAppointment(gymId, appointment.id, status, paid, null)
    return ""
}
