/*
 * Adds one lazy-list item holding a measurement form: a hint line, then a section with one row per
 * MeasureField entry, a blood-pressure row and a multi-line notes field. Every input reads and
 * writes the same MutableState<MeasurementDraft>, so an edit anywhere replaces the whole draft.
 * The passed units only choose the unit shown in each field's row label here.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymTextField as InputField
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import app.theme.AppColors
import com.ralnodor.app.feature.gym.measurements.MeasureFormat.unitSymbol as unitLabel
import theme.HintTextStyle

fun LazyListScope.measurementsContent(
    units: MeasureUnits,
    state: MutableState<MeasurementDraft>,
    colors: AppColors,
) {
    // The whole form is one item, so it is composed as a single block rather than row by row.
    item {
        Text(
            "Fill in what you measured and leave the rest empty.",
            modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp),
            color = colors.textSecondary,
            style = HintTextStyle,
        )

        GymSection {
            // One row per measurable field, labelled with the unit for the selected unit system
            MeasureField.entries.forEachIndexed { index, field ->
                if (index > 0) {
                    SectionDivider()
                }
                MeasureRow("${field.label} (${unitLabel(field.kind, units)})") {
                    MeasureValueInput(field, state)
                }
            }
            // This divider separates the last field row from blood pressure, even when there are
            // no fields.
            SectionDivider()
            MeasureRow("Blood pressure") {
                BloodPressureInput(state, colors)
            }
            SectionDivider()
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(GymRowPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InputField(
                    state.value.notes,
                    { value -> state.value = state.value.copy(notes = value) },
                    Modifier.fillMaxWidth(),
                    "Notes",
                    maxLines = 3,
                    singleLine = false,
                )
            }
        }
    }
}
