package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.Serializable

/**
 * The card on file, described only by its brand and last four digits.
 */
@Serializable
data class CardOnFile(
    val brand: String = "card",
    val last4: String = "",
)
