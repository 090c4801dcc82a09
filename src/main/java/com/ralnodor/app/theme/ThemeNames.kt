package com.ralnodor.app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.LocalWaiverFormState
import app.theme.withFontWeight as appWithFontWeight

// The theme's names as the screens importing this package spell them (app/theme holds them).

/** The colours of the current theme. */
val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState

/** The style in another weight, every other field kept. */
fun TextStyle.withWeight(weight: FontWeight): TextStyle = appWithFontWeight(weight)

fun TextStyle.withFontWeight(weight: FontWeight): TextStyle = appWithFontWeight(weight)

fun withFont(style: TextStyle, weight: FontWeight): TextStyle = style.appWithFontWeight(weight)
