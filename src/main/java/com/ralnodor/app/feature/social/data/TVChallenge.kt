package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A running challenge as the TV board shows it: its title and details, when it ends, the top
 * places and how many members are in. Only [id] is required.
 */
@Serializable
data class TVChallenge(
    val id: String,
    val title: String = "",
    val details: String? = null,
    val unit: String? = null,
    @SerialName("ends_on") val endsOn: String = "",
    val places: List<TVChallengePlace> = emptyList(),
    val members: Int = 0,
    val goal: String? = null,
)
