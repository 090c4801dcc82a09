/*
 * Carries a single gym identifier in a data class that kotlinx.serialization can encode and
 * decode.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymRosterRoute(val gymId: String)
