/*
 * Reads a grant's optional expiry from serialized data and reports whether the grant is still in
 * force against the current clock.
 */
package com.ralnodor.app.feature.gym.model

import app.util.AppHelpers
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OwnerCodeGrant(
    @SerialName("expires_at") val expiresAtRaw: String? = null
) {
    // A grant without a readable expiry never expires.
    fun isActive(): Boolean {
        val end = AppHelpers.parseInstant(expiresAtRaw) ?: return true
        // An expiry exactly equal to now already counts as inactive.
        return end.isAfter(Instant.now())
    }
}
