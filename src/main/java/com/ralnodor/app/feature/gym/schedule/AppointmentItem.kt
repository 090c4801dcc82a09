/*
 * Wraps one Appointment as a ScheduleTag; its toString prefixes it with "Appt".
 */
package com.ralnodor.app.feature.gym.schedule

data class AppointmentItem(
    val appointment: Appointment,
) : ScheduleTag {
    override fun toString(): String = "Appt(appointment=$appointment)"
}
