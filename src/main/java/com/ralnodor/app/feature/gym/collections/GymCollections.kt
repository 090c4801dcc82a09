/*
 * Holds one decoded snapshot of a gym's collection rows, split into open and closed lists with
 * summary totals and billing settings; getters derive the working day and time zone with fallbacks
 * and search both lists by id.
 */
package com.ralnodor.app.feature.gym.collections

import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The open/closed collection items + totals. */
@Serializable
data class GymCollections(
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    val currency: String = "cad",
    val country: String? = null,
    @SerialName("nsf_fee_cents") val nsfFeeCents: Long = 0,
    @SerialName("billing_on") val billingOn: Boolean = false,
    @SerialName("is_owner") val isOwner: Boolean = false,
    val totals: Totals = Totals(),
    val open: List<CollectionItem> = emptyList(),
    val closed: List<CollectionItem> = emptyList(),
) {
    /**
     * These counts arrive with the payload and are never recomputed from the open list.
     */
    @Serializable
    data class Totals(
        val open: Int = 0,
        @SerialName("owed_cents") val owedCents: Long = 0,
        @SerialName("due_today") val dueToday: Int = 0,
    )

    /**
     * Parses an ISO date such as "2024-03-05"; the blank default or a malformed value falls back
     * to today's date in zone, recomputed on every read.
     */
    val day: LocalDate get() = runCatching { LocalDate.parse(today) }.getOrDefault(LocalDate.now(zone))
    /**
     * An unknown or blank zone id makes ZoneId.of throw, so the system default zone is used
     * instead.
     */
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrDefault(ZoneId.systemDefault())

    /** Every row, open ones first. */
    val items: List<CollectionItem> get() = open + closed

    /** Look up a row by id across both groups. */
    fun item(id: String): CollectionItem? =
        open.firstOrNull { it.id == id } ?: closed.firstOrNull { it.id == id }
}
