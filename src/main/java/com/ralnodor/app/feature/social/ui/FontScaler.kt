/*
 * Builds body text styles sized by the ratio of base width to base height.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme.TypeScale

/** Builds text styles whose font size and line height are scaled by [baseWidth] / [baseHeight]. */
class FontScaler(val baseWidth: Float, val baseHeight: Float) {

    /**
     * With width 1920, height 1080 and scale 18, this gives 32 sp, and extraHeight 1.25 makes the
     * line height 40 sp.
     */
    fun createTextStyle(
        scale: Float,
        weight: FontWeight,
        extraHeight: Float,
    ): TextStyle {
        return TypeScale.bodyLarge.copy(
            fontSize = (baseWidth * scale / baseHeight).sp,
            fontWeight = weight,
            letterSpacing = 0.em,
            lineHeight = (baseWidth * (scale * extraHeight) / baseHeight).sp,
        )
    }
}
