/*
 * Decodes a newly created gym's id and invite code from the snake_case JSON keys.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatedGym(
    @SerialName("gym_id") val gymId: String,
    @SerialName("invite_code") val inviteCode: String,
)
