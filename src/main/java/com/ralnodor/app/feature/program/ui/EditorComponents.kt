package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppComponents
import theme.AppType
import theme.LocalAppColors
import widgets.DialogAction

/**
 * The set editor's form pieces, called with the composer by hand: a card, a field under its label
 * and two dialogs. Content slots are composable lambdas handed in as values.
 */
object EditorComponents {
  /** (changed, defaults, composer, content, modifier, onClick): content on a card. */
  @JvmStatic
  fun card(changed: Int, defaults: Int, composer: Composer, content: Any?, modifier: Modifier?, onClick: Any?) =
    AppComponents.ContentCard(changed, defaults, composer, content, modifier, onClick)

  /**
   * (label, trailing, modifier, content, composer, changed, defaults): the content under its label;
   * trailing content, when given, sits at the label's right end.
   */
  @JvmStatic
  fun field(label: String, trailing: Any?, modifier: Modifier?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed or 1) {
      Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
          Box(Modifier.weight(1f)) { SectionLabel(label) }
          Slot(trailing)
        }
        Slot(content)
      }
    }

  /**
   * (title, message, initial, placeholder, confirmLabel, onConfirm, onDismiss, composer, changed):
   * a dialog with one text field starting from initial; the confirm button hands on the text as
   * typed.
   */
  @JvmStatic
  fun textInputDialog(
    title: String, message: String?, initial: String, placeholder: String?, confirmLabel: String,
    onConfirm: (String) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
  ) = drawComposable(composer, changed or 1) {
    TextPromptSheet(title, message, initial, placeholder, confirmLabel, onConfirm, onDismiss)
  }

  /**
   * (changed, defaults, composer, title, message, cancelLabel, actions, onCancel): a dialog with one
   * button per action (a destructive one in the danger colour) and a cancel button.
   */
  @JvmStatic
  fun actionDialog(
    changed: Int, defaults: Int, composer: Composer, title: String, message: String?, cancelLabel: String,
    actions: List<DialogAction>, onCancel: () -> Unit,
  ) = drawComposable(composer, changed or 1) {
    val colors = LocalAppColors.current
    AlertDialog(
      onDismissRequest = onCancel,
      confirmButton = {
        Column(horizontalAlignment = Alignment.End) {
          actions.forEach { action ->
            TextButton(onClick = action.onClick) {
              Text(action.label, color = if (action.destructive) colors.danger else colors.accent)
            }
          }
        }
      },
      dismissButton = { TextButton(onClick = onCancel) { Text(cancelLabel, color = colors.textSecondary) } },
      title = { Text(title, color = colors.textPrimary, style = AppType.title) },
      text = message?.let { text -> { Text(text, color = colors.textSecondary, style = AppType.caption) } },
      shape = RoundedCornerShape(20.dp),
      containerColor = colors.surface,
    )
  }

  /** Draws a slot handed in as a value: a composable lambda, or nothing. */
  @Suppress("UNCHECKED_CAST")
  @Composable
  private fun Slot(content: Any?) {
    if (content is Function2<*, *, *>) (content as @Composable () -> Unit)()
  }
}

/**
 * A prompt for one line of text, starting from initial with placeholder as its hint; the confirm
 * button hands on the text as typed.
 */
@Composable
fun TextPromptSheet(
  title: String, message: String?, initial: String, placeholder: String?, confirmLabel: String,
  onConfirm: (String) -> Unit, onDismiss: () -> Unit,
) {
  val colors = LocalAppColors.current
  var text by remember { mutableStateOf(initial) }
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onClick = { onConfirm(text) }) { Text(confirmLabel, color = colors.accent) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel", color = colors.textSecondary) } },
    title = { Text(title, color = colors.textPrimary, style = AppType.title) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (message != null) Text(message, color = colors.textSecondary, style = AppType.caption)
        OutlinedTextField(
          value = text,
          onValueChange = { text = it },
          singleLine = true,
          placeholder = placeholder?.let { { Text(it, color = colors.textSecondary) } },
        )
      }
    },
    shape = RoundedCornerShape(20.dp),
    containerColor = colors.surface,
  )
}
