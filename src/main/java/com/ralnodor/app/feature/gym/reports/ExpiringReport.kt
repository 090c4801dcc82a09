package com.ralnodor.app.feature.gym.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Memberships and contracts that end, renew or failed to pay within the next [days] days, and
 * those that ended lately. [Row.kind] is one of the kinds in ReportFormat.statusGroups.
 */
@Serializable
data class ExpiringReport(
    val days: Int = 30,
    val today: String = "",
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        @SerialName("user_id") val userId: String? = null,
        val name: String = "",
        val kind: String = "",
        val on: String = "",
        @SerialName("plan_name") val planName: String? = null,
        val note: String? = null,
        @SerialName("amount_cents") val amountCents: Int? = null,
        val currency: String? = null,
        val email: String? = null,
        val phone: String? = null,
    )
}
