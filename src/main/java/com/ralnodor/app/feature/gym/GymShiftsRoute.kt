/*
 * Holds one required gym id that kotlinx.serialization can encode and decode.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymShiftsRoute(val gymId: String)
