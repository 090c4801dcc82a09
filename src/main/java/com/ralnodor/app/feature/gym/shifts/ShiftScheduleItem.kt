package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.ZoneId
import theme.AppPalette

// The buttons item of the shift form sheet: Save, and Delete for a shift being fixed.
class ShiftScheduleItem(
    val zone: ZoneId,
    val onSave: Function4<String?, Instant, Instant?, String?, Unit>,
    val isEditing: Boolean,
    val isReadOnly: Boolean,
    val editingShift: Shift?,
    val palette: AppPalette,
    val onDelete: Function0<Unit>,
    val startDay: MutableState<Any?>,
    val startTime: MutableState<Any?>,
    val endTime: MutableState<Any?>,
    val endDay: MutableState<Any?>,
    val selectedId: MutableState<Any?>,
    val note: MutableState<Any?>,
  ) : Function3<LazyItemScope, Composer, Int, Unit> {
  /**
   * Save hands the staff id (null when fixing), start, end and note to onSave; it is off for a
   * locked shift and, for a new shift, until a staff member is picked.
   */
  public override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    drawComposable(composer, changed) {
      Button(
        onClick = ShiftSubmitAction(zone, onSave, startDay, startTime, endTime, endDay, selectedId, note),
        enabled = !isReadOnly && (isEditing || selectedId.value != null),
        modifier = Modifier.fillMaxWidth(),
      ) { Text("Save") }
      if (editingShift != null && !isReadOnly) {
        TextButton(onClick = onDelete, modifier = Modifier.fillMaxWidth()) {
          Text("Delete shift", color = palette.warning)
        }
      }
    }
  }
}
