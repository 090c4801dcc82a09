/*
 * Holds one booking decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties; any omitted field falls back to its default, so only id must be present.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A participant's booking. `kind` tells class bookings apart from PT ones. */
@Serializable
data class MyBooking(
    val kind: String = "class",          // "class" | "pt"
    val id: String,
    val name: String = "",
    @SerialName("starts_at") val startsAt: String = "",
    val minutes: Int = 60,
    @SerialName("coach_name") val coachName: String? = null,
    val status: String = "booked",
    val position: Int? = null,
    @SerialName("cancel_by") val cancelBy: String = "",
    @SerialName("product_name") val productName: String? = null,
    @SerialName("price_cents") val priceCents: Long? = null,
    val currency: String? = null,
    val paid: Boolean = false,
) {
    /**
     * Only the exact lowercase "pt" counts; the default "class" or any other value, such as "PT",
     * gives false.
     */
    val isPt: Boolean get() = kind == "pt"
}
