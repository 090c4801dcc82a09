/*
 * Serializable signature rectangle stored as four Double values: x, y, w and h.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.Serializable

@Serializable
data class GymSignatureRect(
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double,
)
