/*
 * Compose helpers for the tutorial's pulsing highlight: a modifier that positions content from
 * state-held coordinates, and an outline whose opacity follows an animated alpha. The offset
 * lambda reads the states during placement, so moving coordinates re-place content without
 * recomposing.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import theme.Dimens
import kotlin.math.roundToInt

// Places the content so that its center sits on (x, y).
internal fun Modifier.centerOn(radius: Float, x: State<Float>, y: State<Float>): Modifier {
    return offset {
        // Subtracting radius assumes content 2·radius wide; e.g. x=100, radius=20 puts the left
        // edge at 80.
        IntOffset((x.value - radius).roundToInt(), (y.value - radius).roundToInt())
    }
}

// Rounded outline drawn inside the bounds, faded by the animated alpha.
internal fun DrawScope.pulseDraw(colors: AppColors, maxAlpha: Float, alpha: State<Float>) {
    val stroke = 3.dp.toPx()
    val corner = (Dimens.cornerRadius + 6.dp).toPx()
    // Alpha 1 gives maxAlpha, alpha 0 is invisible.
    val color = colors.highlight.copy(alpha = alpha.value * maxAlpha)
    // The stroke is centered on its path, so the half-stroke inset keeps it fully inside the
    // bounds.
    val inset = stroke / 2
    drawRoundRect(
        color = color,
        topLeft = Offset(inset, inset),
        size = Size(size.width - stroke, size.height - stroke),
        cornerRadius = CornerRadius(corner, corner),
        style = Stroke(width = stroke)
    )
}
