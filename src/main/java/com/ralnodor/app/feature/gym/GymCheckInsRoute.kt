/*
 * Wraps a single gymId in a data class marked for kotlinx.serialization encoding and decoding.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymCheckInsRoute(
    val gymId: String,
)
