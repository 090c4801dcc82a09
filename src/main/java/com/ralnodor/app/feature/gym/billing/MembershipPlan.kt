package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MembershipPlan(
    val id: String,
    val name: String,
    val description: String? = null,
    val kind: String,
    @SerialName("price_cents") val priceCents: Int,
    val currency: String,
    @SerialName("tax_percent") val taxPercent: Double = 0.0,
    val agreement: String? = null,
    /** Expected to be one of [PERIODS]; defaults to `month`. */
    val period: String = "month",
) {
    /**
     * Whitespace-only agreement text counts as no agreement.
     */
    val hasAgreement: Boolean get() = !agreement.isNullOrBlank()

    /** The renewal cadence. Unknown values fall back to `month`. */
    val renewsEvery: String get() = if (period in PERIODS) period else "month"

    /**
     * Checks kind, not period, so a plan renewing every month whose kind is not "monthly" is false
     * here.
     */
    val isMonthly: Boolean get() = kind == "monthly"

    companion object {
        /** Periods that [renewsEvery] accepts as they are. */
        private val PERIODS = listOf("week", "month", "quarter", "half_year", "year")
    }
}
