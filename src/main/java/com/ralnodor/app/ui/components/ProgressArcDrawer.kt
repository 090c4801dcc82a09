/*
 * Draws one frame of the burst backdrop: a full-canvas black veil at trackAlpha, then a stroked
 * ring in progressColor.
 */
package com.ralnodor.app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Dims the whole canvas and, while [progressAlpha] is positive, draws a ring
 * around [ringCenter] whose radius follows [startFraction].
 */
internal class ProgressArcDrawer(
    private val trackAlpha: Float,
    private val progressAlpha: Float,
    private val density: Density,
    private val progressColor: Color,
    private val canvasSize: Float,
    private val startFraction: Float,
    private val ringCenter: Offset,
    private val strokeWidthDp: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawRect(Color.Black.copy(alpha = trackAlpha))
            // A zero progressAlpha skips the ring entirely and leaves only the veil.
            if (progressAlpha > 0f) {
                val strokePx = with(this@ProgressArcDrawer.density) { strokeWidthDp.dp.toPx() }
                // Half the stroke is subtracted so the ring's outer edge sits at canvasSize / 2 *
                // startFraction. With canvasSize 700, startFraction 0.7 and a 16 dp stroke at
                // density 2 (32 px), the radius is 245 - 16 = 229 px.
                drawCircle(
                    color = progressColor.copy(alpha = progressAlpha),
                    radius = canvasSize / 2f * startFraction - strokePx / 2f,
                    center = ringCenter,
                    style = Stroke(width = strokePx),
                )
            }
        }
    }
}
