package com.ralnodor.app.feature.program.plans

import java.time.LocalDate

/**
 * One scheduled plan day: its week and its day [number] within the week (both from 1), the date it
 * falls on and the [day] itself.
 */
data class GymNavTarget(val week: Int, val number: Int, val date: LocalDate, val day: WorkoutPlan.Day)
