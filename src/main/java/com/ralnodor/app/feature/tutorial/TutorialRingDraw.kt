/*
 * Draws one frame of the tutorial's expanding ring from an animation's current value.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Expanding ring that fades out as progress goes from 0 to 1.
fun DrawScope.ringDraw(
    progress: Animatable<Float, *>,
    colors: AppColors,
    center: Offset
) {
    // Scale runs from 0.45 to 1.9, so the radius grows from about 10dp to 44dp while alpha falls
    // from 0.9 to 0.
    val scale = 0.45f + (progress.value * 1.45f)
    drawCircle(
        color = colors.accent.copy(alpha = (1f - progress.value) * 0.9f),
        radius = 23.dp.toPx() * scale,
        center = center,
        style = Stroke(width = 3.dp.toPx())
    )
}
