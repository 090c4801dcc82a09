/*
 * Serializable value pairing a gym id with an item id, compared by both fields.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymCollectionRoute(val gymId: String, val itemId: String)
