/*
 * Serializable staff record where snake_case JSON keys map through SerialName and missing fields
 * take defaults, with role defaulting to "coach".
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaffPerson(
    @SerialName("user_id") val userId: String = "",
    val name: String = "",
    val role: String = "coach",
    @SerialName("has_pin") val hasPin: Boolean = false,
    @SerialName("clocked_in_at") val clockedInAt: String? = null,
)
