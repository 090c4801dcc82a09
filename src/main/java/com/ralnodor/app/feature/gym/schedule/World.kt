/*
 * Groups a zone and a today date, the inputs ScheduleFormatter's day helpers need, with a person,
 * sessions and appointments.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate
import java.time.ZoneId

data class World(
    val zone: ZoneId,
    val today: LocalDate,
    val us: Boolean,
    val member: Boolean,
    val me: Person,
    val sessions: List<Session>,
    val appointments: List<Appt>,
)
