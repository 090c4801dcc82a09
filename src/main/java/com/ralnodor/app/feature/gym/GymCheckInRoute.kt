/*
 * Holds one gymId in a data class that kotlinx.serialization can encode and decode.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymCheckInRoute(
    val gymId: String,
)
