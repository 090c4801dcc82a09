package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One member's row in a challenge's standings.
 */
@Serializable
data class ChallengeStanding(
    val member: String,
    val name: String = "",
    @SerialName("value_text") val valueText: String? = null,
    val place: Int? = null,
    @SerialName("is_me") val isMe: Boolean = false,
    val done: Boolean = false,
)
