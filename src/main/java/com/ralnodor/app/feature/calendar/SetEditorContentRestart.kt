package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.setEditorSheet

/** Restart lambda of the set editor's form: redraws it with the same arguments. */
class SetEditorContentRestart(
  private val title: String, private val section: WorkoutSection, private val enabled: Boolean, private val repsLabel: String,
  private val draft: SetEditorDraft, private val onChange: (SetEditorDraft) -> Unit, private val onCancel: () -> Unit,
  private val onDone: () -> Unit, private val modifier: androidx.compose.ui.p_2?, private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) =
    setEditorSheet(title, section, enabled, repsLabel, draft, onChange, onCancel, onDone, modifier, composer, c_2.U(changedFlags or 1))
}
