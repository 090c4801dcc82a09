/*
 * Gym removal reasons, each holding the code it serializes to and labels worded for the owner, the
 * leaver and short text.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GymRemovalReason(
    val raw: String,
    val ownerLabel: String,
    val leaverLabel: String,
    val shortLabel: String,
) {
    @SerialName("no_payment") NoPayment("no_payment", "No payment", "Could not pay", "no payment"),
    @SerialName("moved_away") MovedAway("moved_away", "Moved away", "Moved away", "moved away"),
    @SerialName("other") Other("other", "Other", "Other", "other");

    /**
     * Null for Other, so callers must handle a missing member label; NoPayment reads differently
     * here than in shortLabel.
     */
    val memberShortLabel: String? get() = when (this) {
        NoPayment -> "unpaid dues"
        MovedAway -> "moved away"
        Other -> null
    }
}
