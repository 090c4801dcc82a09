package com.ralnodor.app.feature.gym.schedule

/**
 * A select action holding a roster booking; equality compares that booking.
 */
data class Row(val booking: RosterBooking) : ScheduleSlot
