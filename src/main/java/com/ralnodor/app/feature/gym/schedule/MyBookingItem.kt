/*
 * Tags a MyBooking as a ScheduleTag entry, printed as Mine(...).
 */
package com.ralnodor.app.feature.gym.schedule

data class MyBookingItem(val booking: MyBooking) : ScheduleTag {
    override fun toString(): String = "Mine(booking=$booking)"
}
