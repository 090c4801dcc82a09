/*
 * Holds one scheduled class session decoded with kotlinx.serialization, mapping snake_case keys
 * through SerialName; every field except id has a default, so missing keys still decode.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Сессия занятия в расписании.
 */
@Serializable
data class ClassSession(
    val id: String,
    @SerialName("class_id") val classId: String = "",
    val name: String = "",
    val date: String = "",
    @SerialName("starts_at") val startsAt: String = "",
    val minutes: Int = 60,
    val capacity: Int = 0,
    val booked: Int = 0,
    val waitlist: Int = 0,
    @SerialName("coach_id") val coachId: String? = null,
    @SerialName("coach_name") val coachName: String? = null,
    @SerialName("group_name") val groupName: String? = null,
    val cancelled: Boolean = false,
    @SerialName("cancel_note") val cancelNote: String? = null,
    val past: Boolean = false,
    @SerialName("cancel_by") val cancelBy: String = "",
    @SerialName("my_status") val myStatus: String? = null,
    @SerialName("my_position") val myPosition: Int? = null,
) {
    /**
     * Full once bookings reach capacity: capacity 20 with booked 20 gives true, booked 19 gives
     * false; with the default capacity 0, even zero bookings give true.
     */
    val isFull: Boolean get() = booked >= capacity
}
