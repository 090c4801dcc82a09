/*
 * Pairs one calendar month with the workouts listed for it.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

data class WorkoutMonth(
  val month: java.time.YearMonth,
  val workouts: List<WorkoutFull>,
)
