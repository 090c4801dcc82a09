package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * A one-line number field under [label]: whole numbers, or decimals when [decimal] is set (the
 * block score sheet's total weight).
 */
@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    decimal: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (decimal) KeyboardType.Decimal else KeyboardType.Number),
    )
}

/** [LabeledTextField] as decompiled code calls it; bit 4 of [defaults] leaves [decimal] off. */
@JvmName("LabeledTextFieldByHand")
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    decimal: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    LabeledTextField(label, value, onValueChange, modifier, if (defaults and 16 != 0) false else decimal)
}
