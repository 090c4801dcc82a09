/*
 * A schedule slot that wraps one roster booking for a row.
 */
package com.ralnodor.app.feature.gym.schedule

data class RowBooking(val booking: RosterBooking) : ScheduleSlot
