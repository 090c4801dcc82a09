/*
 * Navigation destination carrying the id of the workout to share.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/**
 * Serializable, so workoutId can travel with the destination.
 */
@Serializable
data class ShareWorkout(val workoutId: String)
