package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, only id and name are required; every other field becomes null when absent.
 */
@Serializable
data class GymInfo(
    val id: String,
    val name: String,
    val address: String? = null,
    val hours: String? = null,
    @SerialName("dues_fees_cents") val duesFeesCents: List<Int>? = null,
    @SerialName("dues_enabled") val duesEnabled: Boolean? = null,
) {
    /** True only when [duesEnabled] is explicitly true; null counts as off. */
    val duesOn: Boolean get() = duesEnabled == true
}
