/*
 * Fills a circle as a draw callback when enabled, sized to the shorter side of the draw area plus
 * a glow margin from lampScale and screen density, shaded from the lamp colour at 70% alpha to
 * transparent at its edge.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

// Draws a soft glow in the lamp's colour behind the lamp while enabled.
class ClockLampDrawer(
    private val enabled: Boolean,
    private val lamp: ClockLamp,
    private val lampScale: Float,
    private val density: Density,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (!enabled) return
        val diameter = scope.size.minDimension
        val halfSize = diameter / 2f
        // Example: a lampScale of 1 at density 2 gives 1 × 0.4 × 2 × 2 = 1.6 pixels beyond half
        // the diameter.
        val glow = (lampScale * 0.4f * density.density * 2f)
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    lamp.color.copy(alpha = 0.7f),
                    Color.Transparent,
                ),
                center = scope.center,
                radius = glow + halfSize,
            ),
            radius = halfSize + glow,
        )
    }
}
