package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import app.data2.WorkoutItemFull
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.workoutItemSheet

/** Restart lambda of the set editor sheet for one workout item; kind is the lambda's slot and changes nothing. */
class ItemSheetRestart(
  private val changedFlags: Int, private val kind: Int, private val item: WorkoutItemFull,
  private val onDone: (SetEditorDraft) -> Unit, private val onDismiss: () -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = workoutItemSheet(item, onDone, onDismiss, composer, c_2.U(changedFlags or 1))
}
