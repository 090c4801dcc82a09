package com.ralnodor.app.feature.gym.schedule

import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Roster of a single class session: the session details and its bookings, split into those in
 * class and those on the waitlist.
 */
@Serializable
data class ClassRoster(
    val session: Session = Session(),
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    /** Whether check-in is enabled for this roster. */
    @SerialName("check_in_on") val checkInOn: Boolean = false,
    val bookings: List<RosterBooking> = emptyList(),
) {
    /**
     * Every field has a default, so missing keys still decode. booked and waitlist are read as
     * sent, not counted from bookings.
     */
    @Serializable
    data class Session(
        val id: String = "",
        val name: String = "",
        val date: String = "",
        @SerialName("starts_at") val startsAt: String = "",
        val minutes: Int = 60,
        val capacity: Int = 0,
        @SerialName("coach_name") val coachName: String? = null,
        val cancelled: Boolean = false,
        @SerialName("cancel_note") val cancelNote: String? = null,
        val past: Boolean = false,
        val ended: Boolean = false,
        val booked: Int = 0,
        val waitlist: Int = 0,
    ) {
        /** Zero or negative capacity counts as full. */
        val isFull: Boolean get() = booked >= capacity
    }

    /**
     * Getters with no backing field, so they are refiltered on every read and never serialized.
     * Together with waiting they split bookings in order, with each booking in exactly one list.
     */
    val inClass: List<RosterBooking> get() = bookings.filter { !it.isWaiting }
    val waiting: List<RosterBooking> get() = bookings.filter { it.isWaiting }

    /** Zone parsed from [timeZone], falling back to the system default. */
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrDefault(ZoneId.systemDefault())
}
