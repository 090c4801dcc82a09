/*
 * Wraps one gym identifier, with equality and hashing based on that identifier since it is a data
 * class.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymScheduleRoute(val gymId: String)
