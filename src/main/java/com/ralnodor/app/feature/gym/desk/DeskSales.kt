/*
 * Models desk sales data decoded with kotlinx.serialization, where SerialName maps snake_case JSON
 * keys onto the properties. A report holds sale rows plus today's per-method totals. Every field
 * except Row.id has a default, so absent keys decode as empty, zero or null.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeskSales(
    val sales: List<Row> = emptyList(),
    val today: Today = Today(),
) {
    /**
     * For owingCents, an "owing" row with no balance, total 5000 and paid 3000 gives 2000;
     * negative results clamp to 0, and any other status gives 0.
     */
    @Serializable
    data class Row(
        val id: String,
        @SerialName("receipt_no") val receiptNo: Int? = null,
        val status: String = "paid",
        @SerialName("sold_at") val soldAt: String = "",
        val customer: String = "Walk-in",
        @SerialName("sold_by") val soldBy: String? = null,
        @SerialName("total_cents") val totalCents: Int = 0,
        @SerialName("paid_cents") val paidCents: Int = 0,
        @SerialName("refunded_cents") val refundedCents: Int = 0,
        val currency: String = "cad",
        val items: String? = null,
        val methods: String? = null,
        @SerialName("balance_cents") val balanceCents: Int? = null,
    ) {
        /** Amount still owed on an "owing" sale; falls back to total minus paid when no balance is given. */
        val owingCents: Int get() = if (status == "owing") maxOf(balanceCents ?: (totalCents - paidCents), 0) else 0
    }

    /**
     * Each total is whole cents; none are summed here.
     */
    @Serializable
    data class Today(
        @SerialName("cash_cents") val cashCents: Int = 0,
        @SerialName("cheque_cents") val chequeCents: Int = 0,
        @SerialName("card_cents") val cardCents: Int = 0,
        @SerialName("other_cents") val otherCents: Int = 0,
        @SerialName("card_machine_cents") val cardMachineCents: Int = 0,
    )
}
