/*
 * Serializable value holding a required gym id and a fromSell flag, false by default.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymAddGuestRoute(val gymId: String, val fromSell: Boolean = false)
