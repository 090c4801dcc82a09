package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.theme.ColorSchemes

/** A confirmation dialog with its [actions] and a Cancel button; every button closes it. */
@Composable
fun RalnoDorConfirm(
    title: String,
    message: String? = null,
    actions: List<ConfirmAction>,
    onDismiss: () -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = message?.let { { Text(it) } },
        confirmButton = {
            Column {
                actions.forEach { action ->
                    TextButton(onClick = {
                        action.onClick()
                        onDismiss()
                    }) { Text(action.title, color = if (action.isDestructive) colors.danger else colors.primary) }
                }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
