/*
 * One person's booking; any status other than "waitlist" counts as booked.
 */
package com.ralnodor.app.feature.gym.schedule

data class Booking(
    val id: String,
    val person: Person,
    val status: String,
    val checkedInAt: String?,
) {
    val isBooked: Boolean get() = status != "waitlist"
}
