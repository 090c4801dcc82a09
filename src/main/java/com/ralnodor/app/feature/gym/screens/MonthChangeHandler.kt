package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import domain.MonthKey
import java.time.YearMonth

// Moves the shown month by the given number of months.
internal fun monthShiftHandler(
  monthState: MutableState<MonthKey>,
  gymId: String,
  selection: androidx.compose.runtime.c0_2,
): (Int) -> Unit = { offset ->
  val current = monthState.value
  val month = YearMonth.of(current.year, current.month).plusMonths(offset.toLong())
  changeMonth(monthState, gymId, selection, MonthKey(month.year, month.monthValue))
}

/**
 * Jumps straight to the chosen month. Both handlers go through changeMonth, so the month and the
 * selection update the same way.
 */
internal fun monthSelectHandler(
  monthState: MutableState<MonthKey>,
  gymId: String,
  selection: androidx.compose.runtime.c0_2,
): (MonthKey) -> Unit = {
  changeMonth(monthState, gymId, selection, it)
}
