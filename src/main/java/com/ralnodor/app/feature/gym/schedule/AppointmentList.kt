/*
 * Describes one serializable schedule payload with its day, zone, currency and appointments, plus
 * a resolved ZoneId.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentList(
    val today: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    val currency: String = "cad",
    val appointments: List<Appointment> = emptyList(),
) {
    /**
     * Computed on each read; an invalid or unknown timeZone ID falls back to the system default
     * instead of throwing.
     */
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }
}
