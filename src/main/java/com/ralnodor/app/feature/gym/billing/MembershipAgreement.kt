/*
 * Models one accepted membership agreement for kotlinx.serialization, mapping the JSON keys
 * plan_name and accepted_at onto camelCase properties.
 */
package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MembershipAgreement(
    val id: String,
    @SerialName("plan_name") val planName: String,
    val agreement: String,
    @SerialName("accepted_at") val acceptedAt: String,
)
