package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A billing charge for a gym member. */
@Serializable
data class MemberCharge(
    val id: String,
    val description: String,
    @SerialName("amount_cents") val amountCents: Int,
    val currency: String,
    @SerialName("tax_percent") val taxPercent: Double = 0.0,
    @SerialName("created_at") val createdAt: String? = null,
)
