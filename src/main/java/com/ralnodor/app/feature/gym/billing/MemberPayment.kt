package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A member's payment record.
 *
 * Money is an Int minor-unit [amountCents] plus a [currency] code. [refundedCents] defaults to 0
 * and [planId] to null when the field is absent.
 */
@Serializable
data class MemberPayment(
    val id: String,
    val description: String,
    @SerialName("amount_cents")
    val amountCents: Int,
    @SerialName("refunded_cents")
    val refundedCents: Int = 0,
    val currency: String,
    val status: String,
    @SerialName("occurred_at")
    val occurredAt: String,
    @SerialName("plan_id")
    val planId: String? = null,
)
