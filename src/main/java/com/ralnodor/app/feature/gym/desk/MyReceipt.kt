package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// One receipt row for the signed-in member. `kind` tells the row type and defaults to 'app'.
// All money is integer cents.
@Serializable
internal data class MyReceipt(
    val kind: String = "app",
    val id: String,
    @SerialName("receipt_no") val receiptNo: Int? = null,
    val at: String = "",
    val description: String? = null,
    @SerialName("amount_cents") val amountCents: Int = 0,
    @SerialName("refunded_cents") val refundedCents: Int = 0,
    @SerialName("balance_cents") val balanceCents: Int = 0,
    val currency: String = "cad",
    val status: String = "paid",
)
