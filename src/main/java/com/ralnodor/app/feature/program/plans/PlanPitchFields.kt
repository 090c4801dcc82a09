/*
 * Supplies the plan pitch form's building blocks: a caption label, a labelled text field and a
 * labelled stepper for whole numbers. None of them holds state. Each shows the value passed in and
 * reports changes through its callback, so the caller owns the form state and must pass the new
 * value back before anything on screen changes.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import theme.AppType
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

/** The label over one field of the plan pitch form. */
@Composable
fun PlanFieldLabel(text: String) {
    // Labels use the caption style in the secondary text colour, to sit under the title-styled
    // section headings.
    Text(text, color = LocalAppColors.current.textSecondary, style = AppType.caption)
}

/**
 * One labelled text field of the plan pitch form; [multiline] lets it grow over several lines,
 * else it stays on one.
 */
@Composable
@JvmName("PlanTextField")
fun PlanTextField(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    multiline: Boolean = false,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        PlanFieldLabel(label)
        // singleLine is the opposite of multiline. A multiline field opens three lines tall, and a
        // one-line field keeps minLines at 1 to stay within its single-line limit.
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType),
            singleLine = !multiline,
            minLines = if (multiline) 3 else 1,
        )
    }
}

/** A labelled number of the plan pitch form, stepped one at a time within [range]. */
@Composable
fun PlanNumberPicker(label: String, value: Int, range: IntRange, onChange: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        PlanFieldLabel(label)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Decrement is disabled at range.first, and coerceIn keeps any result inside the
            // range. With 1..12, a value of 5 sends 4; a value of 15 that is already outside sends
            // 12 rather than 14.
            TextButton(onClick = { onChange((value - 1).coerceIn(range)) }, enabled = value > range.first) { Text("\u2212") }
            // The value is shown exactly as passed, even if it lies outside the range.
            Text(value.toString(), color = LocalAppColors.current.textPrimary, style = AppType.title.withWeight(FontWeight.SemiBold))
            // Increment mirrors decrement: disabled at range.last, with its result coerced into
            // the range.
            TextButton(onClick = { onChange((value + 1).coerceIn(range)) }, enabled = value < range.last) { Text("+") }
        }
    }
}
