/*
 * Holds the outcome of a clock action as a serializable value, mapping snake_case keys such as
 * shift_id onto properties.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is missing; only clockOut
 * may be null.
 */
@Serializable
data class ClockResult(
    val action: String = "in",
    @SerialName("shift_id") val shiftId: String = "",
    val name: String = "",
    @SerialName("clock_in") val clockIn: String = "",
    @SerialName("clock_out") val clockOut: String? = null,
    val minutes: Int = 0,
    val missed: Boolean = false,
)
