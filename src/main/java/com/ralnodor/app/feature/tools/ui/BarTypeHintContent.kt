/*
 * Shows a hint for entering a bar's weight: a short secondary-coloured note above an
 * accent-coloured numeric field whose text is held by the caller.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.WodNumericEditField
import app.theme.AppColors
import app.theme.TypeScale

/**
 * The field shows value and reports edits through onValueChange, so the caller must store the new
 * text and pass it back in, or typing will not appear.
 */
@Composable
internal fun barTypeHintContent(
    colors: AppColors,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    onDone: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "For a trap bar, safety squat bar or any other bar. Type 0 for no bar.",
            style = TypeScale.bodySmall,
            color = colors.secondaryText
        )
        WodNumericEditField(
            value = value,
            onValueChange = onValueChange,
            placeholder = placeholder,
            maxLength = maxLength,
            onDone = onDone,
            color = colors.accent
        )
    }
}
