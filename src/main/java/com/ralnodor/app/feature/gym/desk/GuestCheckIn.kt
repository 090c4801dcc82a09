/*
 * Serializable guest check-in record; snake_case JSON keys map to properties, and absent keys fall
 * back to the defaults.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuestCheckIn(
    @SerialName("visit_id") val visitId: String = "",
    @SerialName("visited_at") val visitedAt: String = "",
    val already: Boolean = false,
)
