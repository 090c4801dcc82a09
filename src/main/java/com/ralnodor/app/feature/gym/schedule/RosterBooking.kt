/*
 * Decodes one roster or waitlist entry and maps the snake_case keys; every field but id has a
 * default.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A member in the roster or waitlist. */
@Serializable
data class RosterBooking(
    val id: String,
    @SerialName("user_id") val userId: String = "",
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val status: String = "booked", // e.g. booked, waitlist
    @SerialName("booked_at") val bookedAt: String = "",
    val position: Int? = null,
    @SerialName("checked_in_at") val checkedInAt: String? = null,
    @SerialName("no_shows") val noShows: Int = 0,
) {
    /**
     * Trimming removes the joining space when a part is missing, so "Ana" and null give "Ana";
     * with both missing the result is "Former member".
     */
    val name: String
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim().ifEmpty { "Former member" }

    /**
     * Only the exact string "waitlist" counts, and case matters.
     */
    val isWaiting: Boolean get() = status == "waitlist"
}
