/*
 * Shows a Material 3 alert dialog whose confirm slot stacks every option, right-aligned, above a
 * Cancel button. The caller holds whether the dialog is shown: every way out calls onDismiss, and
 * only an option's own button also runs that option's action.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import theme.AppType
import theme.LocalAppColors

/**
 * A dialog offering [options] under a title and message, plus Cancel. Choosing an option closes
 * the dialog before its action runs.
 */
@Composable
fun ChoiceDialog(
  title: String,
  message: String?,
  options: List<DialogOption>,
  onDismiss: () -> Unit,
) {
  val colors = LocalAppColors.current
  // A back press or a tap outside calls onDismiss alone, so no option's action runs.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      Column(horizontalAlignment = Alignment.End) {
        // Options appear top to bottom in list order. With an empty list, only Cancel is left.
        options.forEach { option ->
          TextButton(
            onClick = {
              onDismiss()
              option.action()
            },
          ) {
            // Options that are not destructive are drawn in the accent colour.
            Text(option.label, color = if (option.destructive) colors.danger else colors.accent)
          }
        }
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text("Cancel", color = colors.textSecondary)
      }
    },
    title = {
      Text(title, color = colors.textPrimary, style = AppType.title)
    },
    text = message?.let { text -> { Text(text, color = colors.textSecondary, style = AppType.caption) } },
    shape = RoundedCornerShape(20.dp),
    containerColor = colors.surface,
  )
}
