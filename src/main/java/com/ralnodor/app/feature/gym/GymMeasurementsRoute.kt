/*
 * Serializable route carrying a gym ID and an optional user ID.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * userId defaults to null when left out.
 */
@Serializable
data class GymMeasurementsRoute(
    val gymId: String,
    val userId: String? = null,
)
