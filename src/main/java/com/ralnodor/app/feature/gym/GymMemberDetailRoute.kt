package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/** Route to a gym member's detail page. */
@Serializable
data class GymMemberDetailRoute(
    val gymId: String,
    val userId: String,
)
