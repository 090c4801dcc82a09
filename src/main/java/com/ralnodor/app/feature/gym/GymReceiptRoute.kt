package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * Opens a gym-issued receipt for one sale.
 */
@Serializable
data class GymReceiptRoute(
    val gymId: String,
    val saleId: String,
    val staff: Boolean = true,
)
