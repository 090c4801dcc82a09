package core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** A number as a field starts with it: whole numbers without ".0", nothing for null. */
private fun fieldText(value: Double?): String = when {
    value == null -> ""
    value == Math.floor(value) && !value.isInfinite() -> value.toLong().toString()
    else -> value.toString()
}

/**
 * A dialog asking for a range: [title] over [message], then a low and a high number field that
 * start from [low] and [high]. Save hands both to [onSave] (a blank or unreadable field as null);
 * Cancel and tapping outside run [onDismiss].
 */
@Composable
fun RangeInputDialog(
    title: String,
    message: String,
    low: Double?,
    high: Double?,
    onDismiss: () -> Unit,
    onSave: (Double?, Double?) -> Unit,
) {
    val colors = LocalAppColors.current
    var lowText by remember { mutableStateOf(fieldText(low)) }
    var highText by remember { mutableStateOf(fieldText(high)) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, color = colors.textPrimary) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (message.isNotEmpty()) Text(message, color = colors.textSecondary)
                OutlinedTextField(
                    value = lowText,
                    onValueChange = { lowText = it },
                    label = { Text("Low") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                OutlinedTextField(
                    value = highText,
                    onValueChange = { highText = it },
                    label = { Text("High") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onSave(lowText.trim().toDoubleOrNull(), highText.trim().toDoubleOrNull()) }) {
                Text("Save", color = colors.accent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel", color = colors.textSecondary) }
        },
    )
}
