package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * Colors for one pass. Border is the only color that may be null.
 */
data class PassColors(
    val ground: Color, val border: Color?, val text: Color,
    val muted: Color,  val label: Color, val dash: Color,
    val dark: AppColors,
) {
    /** Body text on the pass: its text colour. */
    val body: Color get() = text

    /** The pass's separator line, in its dash colour. */
    val divider: Color get() = dash

    /** An emphasised line on the pass, in the dark theme's highlight. */
    val highlight: Color get() = dark.highlight
}
