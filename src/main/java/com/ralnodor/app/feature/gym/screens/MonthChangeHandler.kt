package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod as MonthKey
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.launch
import java.time.YearMonth

// Moves the shown month by the given number of months.
internal fun monthShiftHandler(
  monthState: MutableState<MonthKey>,
  gymId: String,
  selection: androidx.compose.runtime.MutableIntState,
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
  selection: androidx.compose.runtime.MutableIntState,
): (MonthKey) -> Unit = {
  changeMonth(monthState, gymId, selection, it)
}

/**
 * Shows [month] and loads its dues marks; the dues year follows when the month lands in another
 * year, and that year's totals are loaded too.
 */
internal fun changeMonth(
  monthState: MutableState<MonthKey>,
  gymId: String,
  selection: androidx.compose.runtime.MutableIntState,
  month: MonthKey,
) {
  monthState.value = month
  val yearChanged = selection.intValue != month.year
  selection.intValue = month.year
  AppContainer.mainScope.launch {
    GymAccount.loadDues(gymId, month)
    if (yearChanged) GymAccount.loadDuesYear(gymId, month.year)
  }
}

/** The dues screen's month callbacks as one class: kind 0 moves by an offset, 1 jumps to a month. */
@Suppress("UNCHECKED_CAST")
class MonthChangeHandler(
  private val monthState: MutableState<*>,
  private val gymId: String,
  private val selection: androidx.compose.runtime.MutableIntState,
  private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    val state = monthState as MutableState<MonthKey>
    when (kind) {
      0 -> monthShiftHandler(state, gymId, selection)(arg as Int)
      else -> monthSelectHandler(state, gymId, selection)(arg as MonthKey)
    }
  }
}
