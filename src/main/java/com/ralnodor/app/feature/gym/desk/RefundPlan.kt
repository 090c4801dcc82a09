/*
 * Holds refund and owing amounts in cents plus a card flag; missing JSON fields default to zero or
 * false.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundPlan(
    @SerialName("amount_cents") val amountCents: Int = 0,
    val card: Boolean = false,
    @SerialName("owing_cents") val owingCents: Int = 0,
)
