/*
 * Lists the review states of an announcement request, each serialized as the lowercase string
 * given in its SerialName.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GymAnnouncementRequestStatus {
    @SerialName("pending") Pending,
    @SerialName("approved") Approved,
    @SerialName("declined") Declined,
}
