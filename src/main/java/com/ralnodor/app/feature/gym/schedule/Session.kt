/*
 * One dated class session with its start instant, length, capacity, coach, optional group and
 * note, cancellation flag and bookings. bookedCount relies on Booking.isBooked, so each
 * non-waitlist booking adds one.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.Instant
import java.time.LocalDate

data class Session(
    val id: String,
    val classId: String,
    val name: String,
    val date: LocalDate,
    val start: Instant,
    val minutes: Int,
    val capacity: Int,
    val coachId: String,
    val coachName: String,
    val group: String?,
    val cancelled: Boolean,
    val note: String?,
    val bookings: List<Booking>,
) {
    /** Waitlist is excluded from headcount. */
    val bookedCount: Int get() = bookings.count { it.isBooked }
}
