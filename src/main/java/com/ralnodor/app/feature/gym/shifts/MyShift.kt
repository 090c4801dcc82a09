package com.ralnodor.app.feature.gym.shifts

import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The caller's open shift (if any), this week's worked minutes, their last
// shift, "today" resolved in the gym zone, and whether PIN clock-in is configured.
@Serializable
data class MyShift(
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    @SerialName("is_owner") val isOwner: Boolean = false,
    @SerialName("has_pin") val hasPin: Boolean = false,
    val open: Open? = null,
    @SerialName("week_minutes") val weekMinutes: Int = 0,
    val last: Last? = null
) {
    // Falls back to the current date in [zone] when [today] can't be parsed.
    val day: LocalDate get() = runCatching { LocalDate.parse(today) }.getOrNull() ?: LocalDate.now(zone)
    // Falls back to the system zone when [timeZone] isn't a valid zone id.
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }

    /**
     * Every field has a default, so a payload missing any key still decodes. [clockIn] stays a raw
     * string and is never parsed here.
     */
    @Serializable
    data class Open(
        val id: String = "",
        @SerialName("clock_in") val clockIn: String = "",
        val stale: Boolean = false
    )

    /**
     * [clockOut] defaults to null rather than an empty string like [clockIn]. [minutes] reads 0
     * when the key is absent.
     */
    @Serializable
    data class Last(
        @SerialName("clock_in") val clockIn: String = "",
        @SerialName("clock_out") val clockOut: String? = null,
        val minutes: Int = 0
    )
}
