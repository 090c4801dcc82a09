package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/** Route to the membership screen of a gym. */
@Serializable
data class GymMembershipRoute(
    val gymId: String,
)
