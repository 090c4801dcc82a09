/*
 * Serializable value holding only a gym id; instances with equal ids are equal.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymCollectionsRoute(val gymId: String)
