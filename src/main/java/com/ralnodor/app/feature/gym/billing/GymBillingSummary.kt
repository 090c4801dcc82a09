package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gym-billing state handed to the screen.
 */
@Serializable
data class GymBillingSummary(
    @SerialName("billing_on") val billingOn: Boolean = false,
    val currency: String? = null,
    @SerialName("past_due") val pastDue: Boolean = false,
    val locked: Boolean = false,
    @SerialName("lock_on") val lockOn: String? = null,
    @SerialName("open_charges") val openCharges: Int = 0,
    @SerialName("refund_until") val refundUntil: String? = null,
    @SerialName("bank_debit") val bankDebit: String? = null,
    val bounced: Boolean = false,
) {
    /** Open charges, plus one when the account is past due or locked. */
    val badge: Int get() = openCharges + if (pastDue || locked) 1 else 0
}
