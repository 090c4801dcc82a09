/*
 * Serializable group belonging to a gym; gymId is read from the gym_id key.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GymGroup(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val name: String,
)
