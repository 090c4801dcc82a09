package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class GymAccount {
    /**
     * Every field has a default, so a row missing any key still decodes instead of throwing.
     */
    @Serializable
    private data class SignatureKeyRow(
        @SerialName("user_id") val userId: String? = null,
        @SerialName("document_id") val documentId: String? = null,
        @SerialName("document_version") val documentVersion: String = "",
    )
    /**
     * userId, role and status have no default, so a row lacking one fails to decode; removal
     * reason and endedBy may be absent.
     */
    @Serializable
    private data class RosterRow(
        @SerialName("user_id") val userId: String,
        val role: GymRole,
        val status: GymMemberStatus,
        @SerialName("removal_reason") val removalReason: GymRemovalReason? = null,
        @SerialName("ended_by") val endedBy: GymMembershipEndedBy? = null,
    )
}
