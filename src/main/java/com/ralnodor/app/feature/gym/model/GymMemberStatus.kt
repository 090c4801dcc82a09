/*
 * Enumerates gym membership states, each serialized as a lowercase string and carrying a display
 * label.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GymMemberStatus(
    val label: String,
) {
    @SerialName("pending")
    Pending("Awaiting approval"),

    @SerialName("active")
    Active("Active"),

    @SerialName("removed")
    Removed("No longer a member");

    val raw: String get() = name.lowercase()

    /**
     * Sorts active members first, then pending, then removed, with lower ranks earlier.
     */
    val sortRank: Int
        get() = when (this) {
            Active -> 0
            Pending -> 1
            Removed -> 2
        }
}
