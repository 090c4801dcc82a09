/*
 * Kotlinx-serializable data class holding one gym id string, usable as a route.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymMyReceiptsRoute(val gymId: String)
