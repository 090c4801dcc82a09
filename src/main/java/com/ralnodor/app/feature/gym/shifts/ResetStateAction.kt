/*
 * Each instance is bound to one handler index and one target, and invoke always performs the same
 * single update. It writes a fixed CardSheet or Picking value, null, true, false or Idle into the
 * MutableState in $dialog, or calls navigateUp on it as a NavHostController. The runtime type of
 * $dialog must match the cast for its handler, or invoke throws ClassCastException.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

// Shared no-argument callback; the handler index selects which state update runs.
class ResetStateAction(val `$dialog`: Any, val `$handler`: Int) : Function0<Unit> {
  public override fun invoke() {
    when (`$handler`) {
      0 -> (`$dialog` as MutableState<Any?>).value = CardSheet.ClockOut
      1 -> (`$dialog` as MutableState<Any?>).value = CardSheet.Pin
      2 -> (`$dialog` as MutableState<Any?>).value = Picking.StartDay
      3 -> (`$dialog` as MutableState<Any?>).value = Picking.StartTime
      4 -> (`$dialog` as MutableState<Any?>).value = Picking.EndDay
      5 -> (`$dialog` as MutableState<Any?>).value = Picking.EndTime
      6 -> (`$dialog` as MutableState<Any?>).value = null
      7 -> (`$dialog` as MutableState<Any?>).value = null
      8 -> (`$dialog` as MutableState<Any?>).value = null
      // Handlers 9 and 10 clear the state only when it holds a CustomContentScope or equals
      // itemSpace, so any other value set in the meantime stays.
      9 -> {
        val state = `$dialog` as MutableState<Any?>
        if (state.value is CustomContentScope) {
          state.value = null
        }
      }

      10 -> {
        val state = `$dialog` as MutableState<Any?>
        if (state.value == itemSpace) {
          state.value = null
        }
      }

      11 -> (`$dialog` as MutableState<Any?>).value = null
      12 -> (`$dialog` as MutableState<Any?>).value = null
      13 -> (`$dialog` as MutableState<Any?>).value = null
      14 -> (`$dialog` as MutableState<Any?>).value = null
      15 -> (`$dialog` as MutableState<Any?>).value = java.lang.Boolean.TRUE
      16 -> (`$dialog` as MutableState<Any?>).value = java.lang.Boolean.FALSE
      17 -> (`$dialog` as MutableState<Any?>).value = null
      18 -> (`$dialog` as MutableState<Any?>).value = null
      // Any index not listed, including negatives and 20 or above, treats $dialog as a
      // NavHostController instead of a MutableState.
      19 -> (`$dialog` as MutableState<Any?>).value = Idle
      else -> (`$dialog` as androidx.navigation.NavHostController).navigateUp()
    }
  }
}
