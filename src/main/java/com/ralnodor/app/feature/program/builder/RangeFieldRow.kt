package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.program.ui.Stepper
import kotlin.ranges.IntRange
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale

/**
 * Labelled numeric field with a stepper, laid out inside a form row.
 */
@Composable
fun RowScope.RangeFieldRow(
    colors: AppColors,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    range: IntRange,
    current: Int,
    step: Int,
    valueState: MutableState<Any?>
) {
    // The weighted label takes the row width left after the fixed 56.dp field and stepper.
    Text(label, style = TypeScale.bodyLarge, color = colors.labelColor,
        modifier = Modifier.weight(1f))
    // Typed text goes to onValueChange unclamped; only the stepper enforces the range.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.width(56.dp),
        textStyle = TypeScale.bodyLarge.copy(color = colors.labelColor, textAlign = TextAlign.End),
        singleLine = true,
        cursorBrush = SolidColor(colors.cursorColor),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = { field ->
            Box(contentAlignment = Alignment.Center) { field() }
        }
    )
    Spacer(modifier = Modifier.width(Dimens.spacing))
    // Each tap moves current by step and clamps to the range (RangeClampCallback). Example: range
    // 0..3600, step 15, current 3590 gives "3600". The enable flags compare current against the
    // range ends only.
    val onStep: (Int) -> Unit = { onValueChange(it.toString()) }
    Stepper(
        onMinus = RangeClampCallback(onStep, range, current, step, 0) as () -> Unit,
        onPlus = RangeClampCallback(onStep, range, current, step, 1) as () -> Unit,
        minusEnabled = current > range.first,
        plusEnabled = current < range.last
    )
}
