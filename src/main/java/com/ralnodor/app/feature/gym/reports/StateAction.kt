package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState

/**
 * A remembered action that sets [state]; kind picks the value: 19 and 22 set false (keep editing,
 * close the unit menu), 20 sets null (close the custom unit dialog), 21 sets true (open the menu).
 */
class StateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
  override fun invoke() {
    state.value = when (kind) {
      20 -> null
      21 -> true
      else -> false
    }
  }
}
