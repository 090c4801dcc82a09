package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymDuesStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class GymAccount {

    /**
     * amount_cents may be absent or null; either way the row decodes with amountCents null instead
     * of failing.
     */
    @Serializable
    private data class DuesAmountRow(
        val period: String,
        @SerialName("amount_cents") val amountCents: Int? = null,
    )

    @Serializable
    private data class DuesStatusRow(
        @SerialName("gym_id") val gymId: String,
        @SerialName("user_id") val userId: String,
        val status: GymDuesStatus,
    )

    @Serializable
    private data class CodeRow(
        val code: String,
        @SerialName("gym_id") val gymId: String,
    )

}
