package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A member's subscription record. Only `id` and `status` are required; the
 * remaining fields fall back to their defaults when absent.
 */
@Serializable
data class MemberSubscription(
    val id: String,
    @SerialName("plan_id") val planId: String? = null,
    val status: String,
    @SerialName("current_period_end") val currentPeriodEnd: String? = null,
    @SerialName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean = false,
    @SerialName("past_due_since") val pastDueSince: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("next_retry_at") val nextRetryAt: String? = null,
    @SerialName("current_period_start") val currentPeriodStart: String? = null,
    @SerialName("grace_until") val graceUntil: String? = null,
) {
    /** True when the status is `incomplete`. */
    val isIncomplete: Boolean get() = status == "incomplete"
    /** True for `active`, `past_due` and `paused` subscriptions. */
    val isLive: Boolean get() = status == "active" || status == "past_due" || status == "paused"
}
