package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A member's dues status for one period. */
@Serializable
enum class GymDuesStatus {
    @SerialName("paid") Paid,
    @SerialName("unpaid") Unpaid,
    @SerialName("unsure") Unsure,
    @SerialName("passed") Passed;

    /**
     * Matches each SerialName only while constant names lowercase to it; rename both together.
     */
    val raw: String get() = name.lowercase()

    /** `paid` and `passed` count as settled. */
    val isSettled: Boolean get() = this == Paid || this == Passed
}
