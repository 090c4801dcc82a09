/*
 * Decodes a gym class schedule from snake_case JSON, keeping dates and the time zone as strings
 * and parsing them in getters. Failed parses fall back, so the getters never throw.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings, a 7-day window, 120 cancel
 * minutes and empty lists.
 */
@Serializable
data class GymSchedule(
    val today: String = "",
    val now: String = "",
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
    val from: String = "",
    val days: Int = 7,
    @SerialName("last_day") val lastDay: String = "",
    @SerialName("is_staff") val isStaff: Boolean = false,
    @SerialName("is_owner") val isOwner: Boolean = false,
    @SerialName("cancel_minutes") val cancelMinutes: Int = 120,
    @SerialName("has_classes") val hasClasses: Boolean = false,
    @SerialName("pt_on") val ptOn: Boolean = false,
    val sessions: List<ClassSession> = emptyList(),
    val mine: List<MyBooking> = emptyList(),
) {
    /**
     * Parsed again on each access; an empty or malformed value gives the current date in zone.
     */
    val day: LocalDate get() = runCatching { LocalDate.parse(today) }.getOrNull() ?: LocalDate.now(zone)
    /**
     * Falls back to day, so an empty value starts the window today.
     */
    val firstDay: LocalDate get() = runCatching { LocalDate.parse(from) }.getOrNull() ?: day
    val last: LocalDate get() = runCatching { LocalDate.parse(lastDay) }.getOrNull() ?: day
    /**
     * Invalid IDs throw inside runCatching and fall back to the device zone.
     */
    val zone: ZoneId get() = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }
}
