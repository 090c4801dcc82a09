package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/** One class's roster, identified by [gymId] and [sessionId]. */
@Serializable
data class GymClassRosterRoute(
    val gymId: String,
    val sessionId: String,
)
