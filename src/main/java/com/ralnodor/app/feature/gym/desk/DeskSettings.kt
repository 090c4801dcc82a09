package com.ralnodor.app.feature.gym.desk

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The gym's billing + policy settings: currency, the up-to-two labelled tax
// rates, optional tax number / receipt header + footer, the country, refund
// and card flags, and the gym's time zone.
@Serializable
data class DeskSettings(
    // ISO-4217 currency code ("cad" by default).
    val currency: String = "cad",
    // Whether the gym's currency was set explicitly.
    @SerialName("currency_set") val currencySet: Boolean = false,
    // Country name, or null = unresolved.
    val country: String? = null,
    // Labelled tax rates the gym charges + the optional tax number.
    @SerialName("tax1_name") val tax1Name: String = "Tax",
    @SerialName("tax1_percent") val tax1Percent: Double = 0.0,
    @SerialName("tax2_name") val tax2Name: String? = null,
    @SerialName("tax2_percent") val tax2Percent: Double = 0.0,
    @SerialName("tax_number") val taxNumber: String? = null,
    // Optional receipt copy printed above (header) / below (footer) the body.
    @SerialName("receipt_header") val receiptHeader: String? = null,
    @SerialName("receipt_footer") val receiptFooter: String? = null,
    // Number of days allowed for a guest; defaults to 7.
    @SerialName("guest_days") val guestDays: Int? = 7,
    // Whether staff can issue refunds.
    @SerialName("staff_can_refund") val staffCanRefund: Boolean = false,
    // Whether cash totals are rounded.
    @SerialName("round_cash") val roundCash: Boolean = false,
    // Whether the caller can refund.
    @SerialName("can_refund") val canRefund: Boolean = false,
    // Whether the caller is this gym's owner.
    @SerialName("is_owner") val isOwner: Boolean = false,
    // Card capability flags.
    @SerialName("card_on_file") val cardOnFile: Boolean = false,
    @SerialName("card_present") val cardPresent: Boolean = false,
    @SerialName("card_location") val cardLocation: Boolean = false,
    // The gym's time zone id, or null = unset.
    @SerialName("time_zone") val timeZone: String? = null,
) {
    // The gym's own time zone. An unset or unparseable zone falls back to the
    // system default.
    val zone: ZoneId
        get() = timeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()

    /**
     * True only when the currency code is "usd" in any letter case, so the default "cad" gives
     * false. The check reads the currency rather than the country, so it still works when the
     * country is null. Lowercasing with Locale.ROOT keeps the comparison the same on every device,
     * because locale-specific case rules can change how letters are lowercased.
     */
    val isUs: Boolean get() = currency.lowercase(Locale.ROOT) == "usd"

    // "Today" in the gym's own time zone.
    fun today(now: Instant = Instant.now()): LocalDate = now.atZone(zone).toLocalDate()
}
