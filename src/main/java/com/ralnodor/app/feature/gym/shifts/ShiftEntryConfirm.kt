/*
 * Passes the entered text, which may be null, together with $exercise into one of two
 * ShiftsScreensKt action objects chosen by $handler. That action goes to runCardAction with the
 * coroutine scope and the sheet states. Both branches pass identical arguments and differ only in
 * the action class.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Runs a card action with the entered text; handler 1 is the PIN entry.
class ShiftEntryConfirm(
    val `$exercise`: String,
    val `$gmailConnector`: CoroutineScope,
    val `$CardSheet`: MutableState<Any?>,
    val `$showAddSheet`: MutableState<Any?>,
    val `$showEditSheet`: MutableState<Any?>,
    val `$sheet`: MutableState<Any?>,
    val `$CardDeskController`: MutableState<Any?>,
    val `$handler`: Int,
  ) : Function1<String?, Unit> {
  public override fun invoke(input: String?) {
    // Every index other than 0 takes the PIN branch.
    when (`$handler`) {
      0 -> {
        val gymShiftsCardAction = `ShiftsScreensKt$GymShiftsCard$3$1$1`(ShiftsServer, `$exercise`, input, null)
        runCardAction(`$gmailConnector`, `$CardSheet`, `$showAddSheet`, `$showEditSheet`, `$sheet`, `$exercise`, `$CardDeskController`, gymShiftsCardAction)
      }

      else -> {
        val pinAction = `ShiftsScreensKt$GymShiftsCard$5$1$1`(ShiftsServer, `$exercise`, input, null)
        runCardAction(`$gmailConnector`, `$CardSheet`, `$showAddSheet`, `$showEditSheet`, `$sheet`, `$exercise`, `$CardDeskController`, pinAction)
      }
    }
  }
}
