/*
 * Fills a lazy list with up to four items in a fixed order. The $ClockError item appears only when
 * that text is non-empty, and the GymScreenSlots item only when $editingShift is null. Two items
 * always follow, built from the form's MutableStates, the zone, the save and dismiss callbacks and
 * the editing flags. The field item and the schedule item receive the same MutableState objects.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.ItemContentLambda
import com.ralnodor.app.feature.gym.screens.GymScreenSlots
import com.ralnodor.app.feature.gym.collections.CollectionsContentLambda
import java.time.Instant
import java.time.ZoneId
import theme.AppPalette

// Items of the shift form sheet: optional problem text, picker for new shifts, form fields and schedule row.
class ShiftFormSheetContent(
    val `$ClockError`: String,
    val `$editingShift`: Shift?,
    val `$showAddSheet`: List<Any?>,
    val `$showEditSheet`: MutableState<Any?>,
    val `$CardSheet`: AppPalette,
    val `$MeasureRequest`: MutableState<Any?>,
    val `$sheet`: MutableState<Any?>,
    val `$CardDeskController`: MutableState<Any?>,
    val `$endDay`: MutableState<Any?>,
    val `$endTime`: MutableState<Any?>,
    val `$note`: MutableState<Any?>,
    val `$ZoneId`: ZoneId,
    val `$onSave`: Function4<String?, Instant, Instant?, String?, Unit>,
    val `$isEditing`: Boolean,
    val `$isReadOnly`: Boolean,
    val `$onDismiss`: Function0<Unit>,
  ) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // An empty string adds nothing; the key "problem" gives this item a fixed identity, while the
    // other items have null keys.
    if (`$ClockError`.length > 0) {
      scope.item(key = "problem", content = composableLambdaInstance(-638968100, true, ItemContentLambda(`$ClockError`, 5)))
    }

    // With an existing shift this item is left out, so the list holds one item fewer than when a
    // new shift is entered.
    if (`$editingShift` == null) {
      scope.item(key = null, content = composableLambdaInstance(-2008951099, true, GymScreenSlots(`$showAddSheet`, `$showEditSheet`, 4)))
    }

    scope.item(key = null, content = composableLambdaInstance(-1695980201, true, CollectionsContentLambda(`$editingShift`, `$CardSheet`, `$MeasureRequest`, `$sheet`, `$CardDeskController`, `$endDay`, `$endTime`, `$note`)))
    // ShiftScheduleItem receives $onSave; its argument order differs from the constructor order,
    // for example $endTime comes before $endDay.
    scope.item(key = null, content = composableLambdaInstance(109668992, true, ShiftScheduleItem(`$ZoneId`, `$onSave`, `$isEditing`, `$isReadOnly`, `$editingShift`, `$CardSheet`, `$onDismiss`, `$MeasureRequest`, `$sheet`, `$endTime`, `$endDay`, `$showEditSheet`, `$note`)))
  }
}
