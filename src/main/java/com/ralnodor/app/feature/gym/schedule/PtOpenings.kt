/*
 * Holds a serialized schedule of coach openings over a span of days, with each coach's session
 * length, optional price and slot strings; missing keys take the defaults shown.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes.
 */
@Serializable
data class PtOpenings(
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    val from: String = "",
    val days: Int = 7,
    @SerialName("last_day") val lastDay: String = "",
    val currency: String = "cad",
    @SerialName("cancel_minutes") val cancelMinutes: Int = 120,
    val coaches: List<Coach> = emptyList(),
) {
    /**
     * coachId has no default, so decoding fails when coach_id is absent.
     */
    @Serializable
    data class Coach(
        @SerialName("coach_id") val coachId: String,
        val name: String = "",
        val minutes: Int = 60,
        @SerialName("product_name") val productName: String? = null,
        @SerialName("price_cents") val priceCents: Long? = null,
        val slots: List<String> = emptyList(),
    )
}
