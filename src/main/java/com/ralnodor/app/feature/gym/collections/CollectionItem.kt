/*
 * Describes one collection record decoded from JSON, with snake_case wire keys mapped to camelCase
 * properties through SerialName. Defaults let payloads that omit fields still decode. The three
 * getter-only properties have no backing fields, so kotlinx.serialization neither reads nor writes
 * them; they are recomputed from the stored fields on every access.
 */
package com.ralnodor.app.feature.gym.collections

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ───── Collections (failed payments → recovery) ─────
// Money is in cents (amountCents, feeCents, totalCents).
@Serializable
data class CollectionItem(
    val id: String,
    val kind: String = "membership",
    @SerialName("user_id") val userId: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val email: String? = null,
    val description: String = "",
    @SerialName("amount_cents") val amountCents: Long = 0,
    @SerialName("fee_cents") val feeCents: Long = 0,
    @SerialName("total_cents") val totalCents: Long = 0,
    val currency: String = "cad",
    val tries: Int = 0,
    val reason: String? = null,
    val method: String? = null,
    @SerialName("failed_at") val failedAt: String = "",
    @SerialName("follow_up_on") val followUpOn: String? = null,
    val due: Boolean = false,
    val status: String = "open",
    @SerialName("paid_how") val paidHow: String? = null,
    @SerialName("closed_at") val closedAt: String? = null,
    val processing: Boolean = false,
    @SerialName("can_retry") val canRetry: Boolean = false,
    @SerialName("reminders_sent") val remindersSent: Int = 0,
    @SerialName("last_reminded_at") val lastRemindedAt: String? = null,
    @SerialName("letters_printed") val lettersPrinted: Int = 0,
    @SerialName("receipt_no") val receiptNo: Int? = null,
    @SerialName("sale_id") val saleId: String? = null,
    val notes: List<CollectionNote> = emptyList(),
) {
    /**
     * Both parts null gives " ", which trims to empty and falls back to "Former member"; a first
     * name alone loses the trailing space through trim.
     */
    val name: String get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim().ifEmpty { "Former member" }
    /**
     * Exact, case-sensitive comparison, so a null or differently spelled method yields false.
     */
    val isBank: Boolean get() = method == "Bank debit"
    /**
     * Only the literal "open" counts; any other status string means not open.
     */
    val isOpen: Boolean get() = status == "open"
}
