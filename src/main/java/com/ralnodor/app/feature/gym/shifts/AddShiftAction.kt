/*
 * Turns a four-argument save call (selected id, start, end, note) into a call to saveShift. The
 * caller's values and this object's $exercise go into a ShiftsScreen action object. saveShift then
 * receives that action together with the shared sheet and error states, the list state and a fixed
 * confirmation text.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

// Saves a newly entered shift and reports it with a confirmation message.
class AddShiftAction(
    val `$exercise`: String,
    val `$gym`: CoroutineScope,
    val `$CardSheet`: MutableState<Any?>,
    val `$showAddSheet`: MutableState<Any?>,
    val `$showEditSheet`: MutableState<Any?>,
    val `$CardDeskController`: MutableState<Any?>,
    val `$MeasureRequest`: MutableState<Any?>,
    val `$sheet`: MutableState<Any?>,
    val `$editingShift`: MutableState<Any?>,
    val `$ClockError`: MutableState<Any?>,
    val `$onShiftsChanged`: androidx.compose.foundation.lazy.LazyListState,
  ) : Function4<String?, Instant, Instant?, String?, Unit> {
  public override fun invoke(
    selectedId: String?,
    start: Instant,
    end: Instant?,
    note: String?,
  ) {
    // End and note may be null but start may not; the trailing null is the last argument of the
    // action's constructor.
    val shiftsScreen9Action = `ShiftsScreensKt$ShiftsScreen$9$1$1`(ShiftsServer, `$exercise`, selectedId, start, end, note, null)
    // Every invocation passes the same text "Shift added.", whatever the arguments are.
    saveShift(`$gym`, `$CardSheet`, `$showAddSheet`, `$showEditSheet`, `$CardDeskController`, `$MeasureRequest`, `$exercise`, `$sheet`, `$editingShift`, `$ClockError`, `$onShiftsChanged`, "Shift added.", shiftsScreen9Action)
  }
}
