package com.ralnodor.app.feature.gym.schedule

/**
 * Asks to cancel one of the member's own PT bookings; its toString uses the "CancelMine" prefix.
 */
data class CancelMine(val booking: MyBooking) : ScheduleTag {
    override fun toString(): String = "CancelMine(booking=$booking)"
}
