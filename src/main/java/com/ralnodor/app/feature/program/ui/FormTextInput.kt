package com.ralnodor.app.feature.program.ui

import com.ralnodor.app.ui.components.keyboardTypeOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import theme.AppType
import theme.LocalAppColors

/**
 * [PlainTextField] for compiled callers that hand in the composer: keyboard type and text
 * alignment arrive as their Int values, the colour as its packed Long. Defaults bits 16 to 256
 * leave keyboardType, singleLine, textStyle, textAlign and textColor at their defaults.
 */
@Suppress("UNCHECKED_CAST")
fun FormTextInput(
  value: String,
  onValueChange: Function1<*, *>,
  placeholder: String,
  modifier: Modifier,
  keyboardType: Int,
  singleLine: Boolean,
  textStyle: TextStyle?,
  textAlign: Int,
  textColor: Long,
  composer: Composer,
  changed: Int,
  defaults: Int,
) = drawComposable(composer, changed) {
  val keyboard = if (defaults and 16 != 0) KeyboardType.Text else keyboardTypeOf(keyboardType)
  val align = when (textAlign) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    6 -> TextAlign.End
    else -> TextAlign.Start
  }
  val onChange = onValueChange as (String) -> Unit
  when {
    defaults and 0x1E0 == 0x1E0 -> PlainTextField(value, onChange, placeholder, modifier, keyboard)
    else -> PlainTextField(
      value, onChange, placeholder, modifier, keyboard,
      if (defaults and 32 != 0) true else singleLine,
      if (defaults and 64 != 0 || textStyle == null) AppType.body else textStyle,
      if (defaults and 128 != 0) TextAlign.Start else align,
      if (defaults and 256 != 0) LocalAppColors.current.textPrimary else Color(textColor.toULong()),
    )
  }
}

