/*
 * A schedule slot that wraps one roster booking.
 */
package com.ralnodor.app.feature.gym.schedule

data class Remove(val booking: RosterBooking) : ScheduleSlot
