/*
 * Draws the set editor's Weight field as a hand-called composable: the caller invokes it with a
 * composer and changed bits, and it renders through drawComposable. Every edit builds an
 * ExerciseFieldUpdater from the current draft, onChange and a number that differs per input (9 for
 * the mode, 15 for the percent, 10 for the weight, 14 for the unit), then calls it with the new
 * value.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.ExerciseFieldUpdater
import com.ralnodor.app.feature.program.builder.unitPicker
import widgets.OptionChips

/**
 * The set editor's Weight field: the weight mode, then (unless sets vary, where each row has its
 * own load) a percentage or a weight with its unit picker. A unit that takes no typed input shows
 * only the picker; "Custom" opens the custom unit dialog through [showUnitEditor].
 */
class WeightFieldContent(
  private val draft: SetEditorDraft, private val onChange: (SetEditorDraft) -> Unit, private val isTypeEnabled: Boolean,
  private val unitInputAllowed: Boolean, private val showUnitEditor: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    // A single decimal keyboard setting is shared by the percent and weight fields.
    val number = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // The chips show display names, so a tapped name is mapped back with first; if two modes
      // shared a name, the earlier entry would win.
      OptionChips(WeightMode.entries.map { it.displayName }, draft.weightMode.displayName, { name ->
        ExerciseFieldUpdater(draft, onChange, 9)(WeightMode.entries.first { it.displayName == name })
      })
      // The percent field appears only when isTypeEnabled is false and the mode is Percentage.
      if (!isTypeEnabled && draft.weightMode == WeightMode.Percentage) {
        OutlinedTextField(
          value = draft.percentText, onValueChange = ExerciseFieldUpdater(draft, onChange, 15),
          modifier = Modifier.fillMaxWidth(), label = { Text("%") }, singleLine = true, keyboardOptions = number,
        )
      }
      if (draft.weightMode == WeightMode.Weighted) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
          // The typed weight needs both isTypeEnabled false and unitInputAllowed; otherwise the
          // row holds only the picker. weight(1f) gives the field whatever width the picker
          // leaves.
          if (!isTypeEnabled && unitInputAllowed) {
            OutlinedTextField(
              value = draft.weightText, onValueChange = ExerciseFieldUpdater(draft, onChange, 10),
              modifier = Modifier.weight(1f), singleLine = true, keyboardOptions = number,
            )
          }
          // Picking a unit goes through updater 14, while the editor lambda copies the current
          // weightUnit into showUnitEditor; the picker is called by hand with currentComposer and
          // changed 0.
          unitPicker(draft.weightUnit, ExerciseFieldUpdater(draft, onChange, 14), { showUnitEditor.value = draft.weightUnit },
            currentComposer, 0)
        }
      }
    }
  }
}
