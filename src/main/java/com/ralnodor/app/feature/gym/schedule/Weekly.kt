/*
 * A recurring weekly class, with its days, start time, length, size, coach and optional group.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.DayOfWeek
import java.time.LocalTime

data class Weekly(
    val n: Int,
    val name: String,
    val days: Set<DayOfWeek>,
    val start: LocalTime,
    val minutes: Int,
    val size: Int,
    val coach: Coach,
    val group: String?,
)
