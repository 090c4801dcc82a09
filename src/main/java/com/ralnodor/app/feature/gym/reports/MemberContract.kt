/*
 * Serializable member contract whose snake_case JSON keys map to a gym id, start and end strings
 * and an optional plan name.
 */
package com.ralnodor.app.feature.gym.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberContract(
    @SerialName("gym_id") val gymId: String,
    @SerialName("starts_on") val startsOn: String,
    @SerialName("ends_on") val endsOn: String,
    @SerialName("plan_name") val planName: String? = null,
)
