package com.ralnodor.app.feature.gym.schedule

/**
 * Asks to cancel a coach's appointment; its toString uses the "CancelAppt" prefix.
 */
data class CancelAppt(val appointment: Appointment) : ScheduleTag {
    override fun toString(): String = "CancelAppt(appointment=$appointment)"
}
