package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-member, per-period dues record.
 */
@Serializable
data class GymDuesRecord(
    @SerialName("gym_id") val gymId: String,
    @SerialName("user_id") val userId: String,
    val period: String,
    val status: GymDuesStatus,
    @SerialName("amount_cents") val amountCents: Int? = null
)
