package com.ralnodor.app.feature.gym.checkin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One check-in recorded at the gym today: who came, when (ISO-8601 text) and how they checked in
 * ("door", "keytag" or "desk"). guestId is set for a guest checked in at the desk; id is the
 * visit's id (the server's visit_id), which undo_visit takes.
 */
@Serializable
data class TodayVisit(
    @SerialName("visit_id") val id: String,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("visited_at") val visitedAt: String,
    val method: String = "",
    @SerialName("guest_id") val guestId: String? = null,
) {
    /** First and last name as shown in the list; a missing last name leaves the first alone. */
    val name: String get() = listOfNotNull(firstName, lastName?.takeIf { it.isNotBlank() }).joinToString(" ")
}
