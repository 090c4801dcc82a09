/*
 * Holds a decoded gym-join reply: an outcome string with an optional gym id and name.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id and name stay null when the payload lacks joined_gym_id or joined_gym_name.
 */
@Serializable
data class JoinGymResult(
    val outcome: String,
    @SerialName("joined_gym_id") val gymId: String? = null,
    @SerialName("joined_gym_name") val gymName: String? = null,
)
