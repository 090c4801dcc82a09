package com.ralnodor.app.feature.gym.shifts

import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable holder for a shift schedule. Keys absent from the input take the listed defaults,
 * and snake_case keys map through SerialName.
 */
@Serializable
data class GymShifts(
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    @SerialName("is_owner") val isOwner: Boolean = false,
    val me: String = "",
    val from: String = "",
    val to: String = "",
    val period: String = "biweekly",
    val anchor: String = "",
    @SerialName("round_minutes") val roundMinutes: Int = 1,
    @SerialName("locked_through") val lockedThrough: String? = null,
    val currency: String = "cad",
    val periods: List<PayPeriod> = emptyList(),
    val staff: List<StaffPerson> = emptyList(),
    val shifts: List<Shift> = emptyList(),
    val totals: List<ShiftTotal> = emptyList(),
) {
    /**
     * Recomputed on each read. Parses today as an ISO date such as 2024-03-15; if it is blank or
     * malformed, it falls back to the current date in zone.
     */
    val day: LocalDate
        get() = runCatching { LocalDate.parse(today) }.getOrNull() ?: LocalDate.now(zone)

    /**
     * ZoneId.of throws on an unknown or malformed id, so runCatching substitutes the system
     * default zone.
     */
    val zone: ZoneId
        get() = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }
}
