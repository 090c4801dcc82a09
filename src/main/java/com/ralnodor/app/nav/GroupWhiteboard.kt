/*
 * Defines a serializable value type that holds one workout identifier string and is compared by
 * value.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class GroupWhiteboard(val workoutId: String)
