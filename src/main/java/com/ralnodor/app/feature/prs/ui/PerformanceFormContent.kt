/*
 * Builds the body of a custom performance form. While showExtras is false, it shows one button
 * whose action receives the name key, the name state and showExtras. Once expanded, it shows a
 * name field, dropdowns for group, input style and better-direction, and a submit button. Every
 * field writes into the caller's MutableState objects, and SubmitPerformanceAction reads those
 * same states and reports through onNameChange.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.ralnodor.app.feature.gym.measurements.ActionLabel
import com.ralnodor.app.feature.gym.measurements.DispatchAction
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import app.theme.AppColors
import theme.AppTypography
import app.theme.FontStyles

/** Content of the form section: manual entry body + submit action. */
class PerformanceFormContent(
  val haptic: HapticHelper,
  val nameKey: String,
  val onNameChange: (PerformanceMetric) -> Unit,
  val showExtras: MutableState<Boolean>,
  val nameState: MutableState<String>,
  val theme: AppColors,
  val groupState: MutableState<PerformanceCategory>,
  val inputStyleState: MutableState<PerformanceInputStyle>,
  val betterState: MutableState<PerformanceBetter>,
) : (ColumnScope, Composer?, Int) -> Unit {
  /**
   * The composer must be non-null. The ColumnScope receiver is not used.
   */
  override fun invoke(values: ColumnScope, contentComposer: Composer?, contentParam: Int) = drawComposable(contentComposer!!, contentParam) {
        if (!showExtras.value) {
          GhostTextButton(
            onClick = remember(haptic, nameKey) { DispatchAction(haptic, nameKey, nameState, showExtras, 10) },
            content = ButtonLabel(theme, 4),
          )
        } else {
          val blank = nameState.value.isBlank()
          PerformanceField(
            value = nameState.value,
            onValueChange = remember { StateSetter(nameState, 9) },
            placeholder = "Name, e.g. Hill Sprint",
            textStyle = FontStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.W600),
            capitalization = KeyboardCapitalization.Words,
          )
          FormSpacer()
          SimpleDropdown(
            label = "Group",
            value = groupState.value,
            options = PerformanceCategory.customChoices,
            optionLabel = remember { ChoiceLabel(15) },
            onSelect = remember { StateSetter(groupState, 10) },
          )
          FormSpacer()
          SimpleDropdown(
            label = "Measured as",
            value = inputStyleState.value,
            options = PerformanceInputStyle.customChoices,
            optionLabel = remember { ChoiceLabel(16) },
            onSelect = remember { InputStateUpdater(inputStyleState, betterState, 1) },
          )
          FormSpacer()
          SimpleDropdown(
            label = "Better",
            value = betterState.value,
            options = listOf(PerformanceBetter.Higher, PerformanceBetter.Lower),
            optionLabel = remember { ChoiceLabel(17) },
            onSelect = remember { StateSetter(betterState, 11) },
          )
          FormSpacer()
          // The button stays disabled while the name is empty or whitespace, and blank is also
          // passed to ActionLabel. The action is rebuilt only when haptic or onNameChange change,
          // not when the form states do.
          GhostTextButton(
            onClick = remember(haptic, onNameChange) {
              SubmitPerformanceAction(nameState, inputStyleState, betterState, groupState, haptic, onNameChange)
            },
            enabled = !blank,
            content = ActionLabel(blank, theme),
          )
        }
  }
}
