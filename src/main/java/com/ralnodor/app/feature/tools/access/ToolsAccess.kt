package com.ralnodor.app.feature.tools.access

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object ToolsAccess {

    @Serializable
    private data class GymName(val id: String, val name: String)

    /**
     * gymId is read from and written to the "gym_id" key.
     */
    @Serializable
    private data class MemberRow(
        @SerialName("gym_id") val gymId: String,
        val status: String,
    )

    enum class Plan(
        val productId: String,
        val title: String,
        val period: String?,
        val rank: Int,
    ) {
        /**
         * Declaration order differs from rank: sorting by ordinal gives Yearly, Monthly, Lifetime,
         * while sorting by rank gives Lifetime, Yearly, Monthly.
         */
        Yearly(
            productId = "com.example.ralnodor.tools.sub.yearly",
            title = "Yearly",
            period = "year",
            rank = 1,
        ),
        Monthly(
            productId = "com.example.ralnodor.tools.sub.monthly",
            title = "Monthly",
            period = "month",
            rank = 2,
        ),
        Lifetime(
            productId = "com.example.ralnodor.tools.lifetime",
            title = "Lifetime",
            period = null,
            rank = 0,
        );

        /**
         * Lifetime is the only non-subscription plan and the only one with a null period.
         */
        val isSubscription: Boolean get() = this != Lifetime

        companion object
    }
}
