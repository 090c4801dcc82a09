package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.theme.ColorSchemes
import app.theme.Dimens
import theme.AppTypography

// The custom test form's fields: a borderless text button, a one-line name field and a labelled
// dropdown.

/** A borderless button whose [content] is a label lambda the form built (scope, composer, changed). */
@Composable
fun GhostTextButton(
    onClick: () -> Any?,
    enabled: Boolean = true,
    content: (RowScope, Composer?, Int) -> Unit,
) {
    TextButton(onClick = { onClick() }, enabled = enabled, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) {
        content(this, currentComposer, 0)
    }
}

/** A one-line text field showing [placeholder] while empty. */
@Composable
fun PerformanceField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        textStyle = textStyle,
        placeholder = { Text(placeholder, style = textStyle) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(capitalization = capitalization),
    )
}

/** A row naming [label] and showing [value]; tapping it opens a menu of [options], and a pick goes to [onSelect]. */
@Composable
fun <T> SimpleDropdown(
    label: String,
    value: T,
    options: List<T>,
    optionLabel: (T) -> String,
    onSelect: (T) -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the menu to the row.
    Box {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = colors.textPrimary, style = AppTypography.body, modifier = Modifier.weight(1f))
            TextButton(onClick = { expanded.value = true }) {
                Text(optionLabel(value), color = colors.primary, style = AppTypography.body)
            }
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(optionLabel(option)) },
                    onClick = {
                        expanded.value = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}
