package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A guest of the gym, as the guest list gives it. Only id has no default; [current] is false once
 * the guest's days are over and [joined] once they became a member.
 */
@Serializable
data class Guest(
    val id: String,
    @SerialName("first_name") val firstName: String = "",
    @SerialName("last_name") val lastName: String = "",
    val email: String? = null,
    val phone: String? = null,
    val source: String? = null,
    @SerialName("added_by_name") val addedByName: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("current_until") val currentUntil: String? = null,
    @SerialName("waiver_signed") val waiverSigned: Boolean = false,
    val joined: Boolean = false,
    val current: Boolean = true,
    val visits: Int = 0,
    @SerialName("last_visit_at") val lastVisitAt: String? = null,
) {
    /** First and last name, either left out when blank. */
    val name: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
