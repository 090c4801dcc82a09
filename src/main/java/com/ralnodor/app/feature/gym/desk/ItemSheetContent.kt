package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.exerciseName
import com.ralnodor.app.data.model.getSection
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.attemptDismiss
import com.ralnodor.app.feature.program.builder.setEditorSheet

/**
 * The set editor sheet's body for one workout item: the form over the editable draft in
 * [draftState]. Cancel asks before dropping changes (see attemptDismiss); Done hands on the draft and
 * closes the sheet.
 */
class ItemSheetContent(
  private val changed: Boolean, private val scope: kotlinx.coroutines.CoroutineScope, private val sheetState: SheetState,
  private val onDismiss: () -> Unit, private val item: WorkoutItemFull, private val draftState: MutableState<Any?>,
  private val onDone: (SetEditorDraft) -> Unit, private val showDiscard: MutableState<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(scope0: ColumnScope, composer: Composer, flags: Int) = drawComposable(composer, flags) {
    setEditorSheet(
      item.exerciseName, item.item.getSection(), true, "Reps", draftState.value as SetEditorDraft,
      { draftState.value = it },
      { attemptDismiss(changed, scope, showDiscard, sheetState, onDismiss) },
      { onDone(draftState.value as SetEditorDraft); attemptDismiss(false, scope, showDiscard, sheetState, onDismiss) },
      null, currentComposer, 0,
    )
  }
}
