/*
 * Holds one shift record decoded from or encoded to JSON, with snake_case keys mapped to Kotlin
 * properties through SerialName; every property has a default, so a payload that lacks a key still
 * decodes, and onNow is computed from open and needsFix rather than stored.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When their keys are absent, clockOut, outMethod, note and editedBy decode as null, while
 * inMethod decodes as "phone".
 */
@Serializable
data class Shift(
    val id: String = "",
    @SerialName("user_id") val userId: String = "",
    val name: String = "",
    @SerialName("clock_in") val clockIn: String = "",
    @SerialName("clock_out") val clockOut: String? = null,
    val minutes: Int = 0,
    @SerialName("rounded_minutes") val roundedMinutes: Int = 0,
    @SerialName("in_method") val inMethod: String = "phone",
    @SerialName("out_method") val outMethod: String? = null,
    val note: String? = null,
    @SerialName("needs_fix") val needsFix: Boolean = false,
    val open: Boolean = false,
    val edited: Boolean = false,
    @SerialName("edited_by") val editedBy: String? = null,
    val locked: Boolean = false,
) {
    /** True while the shift is open and not flagged as needing a fix. */
    val onNow: Boolean get() = open && !needsFix
}
