package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymTextField
import theme.GymTypography
import theme.LocalWodPalette

/** One row of the measurement form: [label] at the start, its [input] at the end. */
@Composable
fun MeasureRow(label: String, input: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(GymRowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f), color = LocalWodPalette.current.textPrimary, style = GymTypography.body)
        input()
    }
}

/**
 * The number box of [field], in the units the form shows. The typed text stays in the box; the
 * draft gets its number, null while the box is empty and NaN when the text is not a number, so
 * the save check reports that field.
 */
@Composable
fun MeasureValueInput(field: MeasureField, state: MutableState<MeasurementDraft>) {
    var text by remember(field) {
        mutableStateOf(state.value.values[field]?.takeUnless { it.isNaN() }?.let(MeasureFormat::formatDecimal) ?: "")
    }
    GymTextField(
        text,
        { typed ->
            text = typed
            val trimmed = typed.trim()
            val number = if (trimmed.isEmpty()) null else trimmed.replace(',', '.').toDoubleOrNull() ?: Double.NaN
            state.value = state.value.copy(values = state.value.values + (field to number))
        },
        Modifier.width(96.dp),
        "",
        keyboardType = KeyboardType.Decimal,
        textAlign = TextAlign.End,
    )
}

/** Systolic over diastolic: two boxes of up to three digits each. */
@Composable
fun BloodPressureInput(state: MutableState<MeasurementDraft>, colors: AppColors) {
    val draft = state.value
    @Suppress("UNCHECKED_CAST")
    val draftState = state as MutableState<Any?>
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        GymTextField(draft.systolic, FieldUpdater(draftState, 9), Modifier.width(48.dp), "120",
            keyboardType = KeyboardType.Number, textAlign = TextAlign.End)
        Text("/", color = colors.textSecondary, style = GymTypography.body)
        GymTextField(draft.diastolic, FieldUpdater(draftState, 10), Modifier.width(48.dp), "80",
            keyboardType = KeyboardType.Number, textAlign = TextAlign.End)
    }
}
