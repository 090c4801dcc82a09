@file:JvmName("ActionButtonRow")

package com.ralnodor.app.feature.calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import theme.LocalWodSoupColors
import theme.Typography

/** A secondary caption line under the calendar's rows, in the calendar's label style. */
@Composable
fun Caption(text: String, modifier: Modifier = Modifier) {
    val colors = LocalWodSoupColors.current
    Text(text = text, modifier = modifier, style = Typography.labelMedium, color = colors.textSecondary)
}

/** [Caption] as restart code calls it: the changed flags and composer, then modifier and text. */
fun Caption(changed: Int, composer: Composer, modifier: Modifier, text: String) =
    androidx.compose.runtime.drawComposable(composer, changed) { Caption(text, modifier) }
