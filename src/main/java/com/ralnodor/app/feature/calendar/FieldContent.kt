/*
 * Draws the set editor's field bodies as a Composer lambda chosen by kind: 6 draws a labelled
 * switch, and any other kind draws the Type field. The Type field never edits the draft itself.
 * Each control passes its new value to an ExerciseFieldUpdater built from the current draft and
 * onChange, each with its own number: 7 mode, 6 seconds, 2 vary, 4 reps, 3 range and 5 top.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.ExerciseFieldUpdater
import com.ralnodor.app.feature.program.builder.stepperField
import com.ralnodor.app.feature.program.builder.switchField
import theme.AppTypography
import widgets.OptionChips

/**
 * Field contents of the set editor by kind. Kind 5 is the Type field (first = the draft, second =
 * whether sets vary, third = onChange): reps or time, then the reps (or seconds) and, for a rep
 * range, its top; the vary-by-set and range switches. Kind 6 is a labelled switch (first = label,
 * second = checked, third = onChange).
 */
class FieldContent(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
  Function2<Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    // Only 6 is tested, so any other kind, not only 5, takes the Type-field branch.
    if (kind == 6) {
      val onChange = third as (Boolean) -> Unit
      Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(first as String, Modifier.weight(1f), style = AppTypography.body)
        // The switch shows whatever second holds, so it moves only after the caller recomposes
        // with the new value.
        Switch(checked = second as Boolean, onCheckedChange = onChange)
      }
    } else {
      val draft = first as SetEditorDraft
      val onChange = third as (SetEditorDraft) -> Unit
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Modes are matched by displayName. Because the chip names come from the same entries
        // list, first always finds a mode.
        OptionChips(RepsMode.entries.map { it.displayName }, draft.repsMode.displayName, { name ->
          ExerciseFieldUpdater(draft, onChange, 7)(RepsMode.entries.first { it.displayName == name })
        })
        // Time mode shows only the Seconds stepper, with no vary-by-set or range controls.
        if (draft.repsMode == RepsMode.Time) {
          // The stepper runs 0 to 3600 seconds in steps of 5, so an hour at most.
          stepperField("Seconds", draft.durationSeconds, 0..3600, 5, ExerciseFieldUpdater(draft, onChange, 6), currentComposer, 0, 0)
        } else {
          switchField(0, currentComposer, "Vary by set", ExerciseFieldUpdater(draft, onChange, 2), draft.varyBySet)
          // While sets vary, the Reps stepper and the range controls are hidden, leaving only the
          // Vary by set switch.
          if (!(second as Boolean)) {
            stepperField("Reps", draft.reps, 0..100, 1, ExerciseFieldUpdater(draft, onChange, 4), currentComposer, 0, 0)
            switchField(0, currentComposer, "Rep range", ExerciseFieldUpdater(draft, onChange, 3), draft.rangeEnabled)
            // The switch above shows rangeEnabled, but the Up to stepper follows isRangeEnabled().
            if (draft.isRangeEnabled()) {
              // The top uses the same 0 to 100 range as Reps. Nothing here keeps it at or above
              // the reps value.
              stepperField("Up to", draft.repsTop, 0..100, 1, ExerciseFieldUpdater(draft, onChange, 5), currentComposer, 0, 0)
            }
          }
        }
      }
    }
  }
}
