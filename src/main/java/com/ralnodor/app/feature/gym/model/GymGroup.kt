package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A named group belonging to a gym. */
@Serializable
data class GymGroup(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val name: String
)
