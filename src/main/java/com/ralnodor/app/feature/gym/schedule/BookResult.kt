/*
 * Serializable booking outcome: a status defaulting to "booked" and an optional position.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.Serializable

@Serializable
data class BookResult(
    val status: String = "booked",
    val position: Int? = null,
)
