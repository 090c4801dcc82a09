/*
 * Holds totals for one user, decoded with kotlinx.serialization, with snake_case JSON keys mapped
 * onto camelCase properties.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so a payload that leaves out any key still decodes. Sales cents are
 * kept in a Long.
 */
@Serializable
data class ShiftTotal(
    @SerialName("user_id") val userId: String = "",
    val name: String = "",
    val shifts: Int = 0,
    val minutes: Int = 0,
    @SerialName("rounded_minutes") val roundedMinutes: Int = 0,
    @SerialName("to_fix") val toFix: Int = 0,
    @SerialName("sales_count") val salesCount: Int = 0,
    @SerialName("sales_cents") val salesCents: Long = 0,
    val sessions: Int = 0,
)
