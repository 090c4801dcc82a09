package com.ralnodor.app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.withFontWeight

/** Short names of the type scale (app/theme/TypeScale.kt): s12 is its 12 sp style, label its label style. */
object T {
    @JvmField val s12: TextStyle = app.theme.labelMedium
    @JvmField val label: TextStyle = app.theme.labelLarge
}

/** The style in another weight, every other field kept. */
fun TextStyle.withWeight(weight: FontWeight): TextStyle = withFontWeight(weight)
