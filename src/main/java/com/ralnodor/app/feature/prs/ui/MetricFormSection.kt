/*
 * Renders the value-entry part of a form for one metric, reading and writing a PrsEntryState owned
 * by the caller. A toggle between single and sided entry may come first. Then it shows either a
 * left row and a right row bound to the state's side boxes, or one row bound to its primary box,
 * each with a second field only when labels.second is non-null. Mass metrics also get a unit
 * toggle. Below the inputs, a converted value may be shown, built from the state's computeResult
 * and computeRange.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.WeightUnit
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

@Composable
internal fun MetricFormSection(
    state: PrsEntryState,
    metric: PerformanceMetric,
    split: Boolean,
    theme: AppColors,
    labels: Pair<String?, String?>,
    leftFocus: FocusRequester,
    enabled: Boolean,
    rightFocus: FocusRequester,
) {
    // The toggle only writes state.isSided: false is labelled "Single" and true "Left / Right".
    // Which layout is drawn below is decided by the split parameter.
    if (state.supportsSides(metric)) {
        Box(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) {
            AppComponents.SegmentedToggle(
                options = listOf(false, true),
                selected = state.isSided,
                onSelected = { state.isSided = it },
                labelOf = { if (it) "Left / Right" else "Single" },
            )
        }
        FormDivider()
    }

    Column(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.End,
    ) {
        // Kept as a composable lambda so the same toggle can sit below both side rows in split
        // mode, or inside the single row otherwise. Both places write state.primaryMassUnit.
        val massUnitSelector = @Composable {
            AppComponents.SegmentedToggle(
                options = WeightUnit.entries,
                selected = state.primaryMassUnit,
                onSelect = { unit ->
                    state.primaryMassUnit = unit
                },
                labelOf = { it.raw },
                modifier = Modifier.width(120.dp),
            )
        }
        if (split) {
            // Left is drawn before Right, and each row passes isLeft to the state callbacks so
            // edits reach the matching side box.
            listOf("Left" to true, "Right" to false).forEach { (title, isLeft) ->
                val box = if (isLeft) state.leftBox else state.rightBox
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                    // The fixed 44dp title width keeps the input fields of the two rows lined up.
                    Text(title, modifier = Modifier.width(44.dp), color = theme.textColor, style = FontStyles.textStyle(TypeScale.label, androidx.compose.ui.text.font.FontWeight.SemiBold))
                    // Mass metrics get no label here, since they show the unit toggle instead.
                    // Only the left primary takes leftFocus. Its IME action is always Next; the
                    // right primary's is Done only when there is no second field.
                    PerformanceInputField(
                        value = box.primary,
                        onValueChange = { v -> state.onSidePrimaryChange(isLeft, v) },
                        label = if (metric.style == PerformanceInputStyle.Mass) null else labels.first,
                        metric = metric,
                        enabled = true,
                        modifier = Modifier.weight(1f),
                        focusRequester = if (isLeft) leftFocus else null,
                        imeAction = if (isLeft || labels.second != null) ImeAction.Next else ImeAction.Done,
                    )
                    // The left second field moves on with Next; the right one ends with Done, so
                    // the keyboard flow runs left primary, left secondary, right primary, right
                    // secondary.
                    labels.second?.let { secondaryLabel ->
                        PerformanceInputField(
                            value = box.secondary,
                            onValueChange = { v -> state.onSideSecondaryChange(isLeft, v) },
                            label = secondaryLabel,
                            metric = metric,
                            enabled = true,
                            modifier = Modifier.weight(1f),
                            imeAction = if (isLeft) ImeAction.Next else ImeAction.Done,
                        )
                    }
                }
            }
            // In split mode the unit toggle sits in the Column below both rows, right-aligned by
            // Alignment.End.
            if (metric.style == PerformanceInputStyle.Mass) massUnitSelector()
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                // Only this field follows the enabled parameter, and its IME action becomes Done
                // when it is disabled; the second field is always enabled.
                PerformanceInputField(
                    value = state.primaryBox.primary,
                    onValueChange = state::onPrimaryChange,
                    label = if (metric.style == PerformanceInputStyle.Mass) null else labels.first,
                    metric = metric,
                    enabled = enabled,
                    modifier = Modifier.weight(1f),
                    focusRequester = rightFocus,
                    imeAction = if (enabled) ImeAction.Next else ImeAction.Done,
                )
                labels.second?.let { secondaryLabel ->
                    PerformanceInputField(
                        value = state.primaryBox.secondary,
                        onValueChange = state::onSecondaryChange,
                        label = secondaryLabel,
                        metric = metric,
                        enabled = true,
                        modifier = Modifier.weight(1f),
                    )
                }
                if (metric.style == PerformanceInputStyle.Mass) massUnitSelector()
            }
        }

        // The conversion line reads the style from state.metric, not from the metric parameter,
        // and is skipped when either state.metric or computeResult is null.
        val speed = state.metric
        if (speed != null) {
            val result = state.computeResult()
            if (result != null) {
                // Only the input styles at ordinals 4 and 5 show a converted value
                val formatted = when (speed.style.ordinal) {
                    4 -> {
                        // If the primary box has massInKilograms set, the text uses Imperial,
                        // otherwise Metric. A non-null computeRange is formatted per side;
                        // otherwise the single result is formatted as Mass with a unit suffix.
                        val sys = if (state.primaryBox.massInKilograms) PerformanceUnitSystem.Imperial else PerformanceUnitSystem.Metric
                        val range = state.computeRange()
                        "= " + (range?.let { PerformanceFormatter2.formatSidesWithUnit(it, speed, sys) } ?: PerformanceFormatter2.formatWithUnitSuffix(result, PerformanceInputStyle.Mass, sys))
                    }
                    5 -> {
                        // This uses the opposite of state.unitSystem: Imperial gives Metric, and
                        // any other value gives Imperial. The result is formatted as Speed when
                        // there is no range.
                        val sys = if (state.unitSystem == PerformanceUnitSystem.Imperial) PerformanceUnitSystem.Metric else PerformanceUnitSystem.Imperial
                        val range = state.computeRange()
                        "= " + (range?.let { PerformanceFormatter2.formatSidesWithUnit(it, speed, sys) } ?: PerformanceFormatter2.formatWithUnitSuffix(result, PerformanceInputStyle.Speed, sys))
                    }
                    else -> null
                }
                // Every other ordinal maps to null, so no conversion text is drawn.
                if (formatted != null) {
                    Text(
                        text = formatted,
                        style = dataMono(FontStyles.textStyle(TypeScale.caption, androidx.compose.ui.text.font.FontWeight.Bold)),
                        color = theme.textColor,
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}
