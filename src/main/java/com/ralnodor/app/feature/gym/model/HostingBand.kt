package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * max_members may be absent; it then decodes to null.
 */
@Serializable
data class HostingBand(
    val tier: String,                       // "small" | "large" | "garage" | "box"
    @SerialName("max_members") val maxMembers: Int? = null,
) {
    /**
     * Unknown tiers still display, with the first letter titlecased in the default locale, so
     * "pro" shows as "Pro".
     */
    companion object {
        // Display label for a tier; a missing tier is shown as "Free".
        fun formatTier(s: String?): String = when (s) {
            "small" -> "Small"
            "large" -> "Large"
            "garage" -> "Garage"
            "box" -> "Box"
            null -> "Free"
            else -> s.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
    }
}
