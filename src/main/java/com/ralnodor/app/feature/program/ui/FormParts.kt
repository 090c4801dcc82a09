package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppType
import theme.LocalAppColors

/** The thin line that parts two rows of a form section. */
@Composable
fun EmptyState() {
  Box(Modifier.fillMaxWidth().height(1.dp).background(LocalAppColors.current.divider))
}

/** [EmptyState] for callers that pass the composer by hand. */
@JvmName("EmptyStateComposer")
fun EmptyState(composer: Composer, changed: Int) = drawComposable(composer, changed) { EmptyState() }

/** One row of a form section: its content side by side, centred vertically. */
@Composable
fun FormRow(content: @Composable RowScope.() -> Unit) {
  Row(
    Modifier.fillMaxWidth().heightIn(min = 44.dp).padding(vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
    content = content,
  )
}

/**
 * A bare text field with a hint drawn under it while the text is empty, as BasicTextField has no
 * placeholder slot.
 */
@Composable
fun PlaceholderTextField(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  modifier: Modifier = Modifier,
  keyboardType: KeyboardType = KeyboardType.Text,
  imeAction: ImeAction = ImeAction.Default,
  singleLine: Boolean = true,
) {
  val colors = LocalAppColors.current
  Box(modifier, contentAlignment = Alignment.CenterStart) {
    if (value.isEmpty()) {
      Text(placeholder, color = colors.textTertiary, style = AppType.body)
    }
    BasicTextField(
      value = value,
      onValueChange = onValueChange,
      modifier = Modifier.fillMaxWidth(),
      textStyle = AppType.body.copy(color = colors.textPrimary),
      keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
      singleLine = singleLine,
      cursorBrush = SolidColor(colors.primary),
    )
  }
}
