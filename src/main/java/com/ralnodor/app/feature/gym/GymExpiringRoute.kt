/*
 * Carries a gym id as one value that kotlinx.serialization can encode and decode.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymExpiringRoute(val gymId: String)
