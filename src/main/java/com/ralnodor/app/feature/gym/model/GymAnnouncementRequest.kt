/*
 * Holds one gym announcement request decoded with kotlinx.serialization. It maps snake_case JSON
 * keys to properties and defaults the status to Pending. It also exposes the raw creation
 * timestamp as a parsed Instant.
 */
package com.ralnodor.app.feature.gym.model

import app.util.AppHelpers
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GymAnnouncementRequest(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String? = null,
    val body: String = "",
    val notify: Boolean = false,
    @SerialName("requested_by") val requestedBy: String? = null,
    @SerialName("created_at") val createdAtRaw: String = "",
    val status: GymAnnouncementRequestStatus = GymAnnouncementRequestStatus.Pending,
    @SerialName("reviewed_at") val reviewedAtRaw: String? = null,
    @SerialName("decline_note") val declineNote: String? = null,
) {
    /**
     * Yields Instant.EPOCH whenever AppHelpers.parseInstant returns null for the raw text.
     */
    val createdAt: Instant get() = AppHelpers.parseInstant(createdAtRaw) ?: Instant.EPOCH
}
