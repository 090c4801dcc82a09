package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One personal-training appointment on the gym schedule. startsAt stays a raw ISO string.
 */
@Serializable
data class Appointment(
    val id: String = "",
    @SerialName("user_id") val userId: String = "",
    val name: String = "",
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("starts_at") val startsAt: String = "",
    val minutes: Int = 0,
    val status: String = "booked",
    val paid: Boolean = false,
    @SerialName("no_shows") val noShows: Int = 0,
    @SerialName("coach_name") val coachName: String? = null,
    @SerialName("price_cents") val priceCents: Long? = null,
    val currency: String? = null,
    @SerialName("product_id") val productId: String? = null,
    @SerialName("product_name") val productName: String? = null,
    @SerialName("can_sell") val canSell: Boolean = false,
) {
    /** Only appointments with a price above zero show paid or not paid. */
    val isPriced: Boolean get() = (priceCents ?: 0) > 0
}
