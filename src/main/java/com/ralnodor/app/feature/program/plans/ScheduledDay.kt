/*
 * Holds one plan day placed on a date, with its week and number.
 */
package com.ralnodor.app.feature.program.plans

import java.time.LocalDate

data class ScheduledDay(
    val week: Int,
    val number: Int,
    val date: LocalDate,
    val day: WorkoutPlan.Day,
)
