/*
 * Mode 0 paints a saturation and value picker. A white-to-hue gradient runs left to right, with a
 * transparent-to-black overlay from top to bottom. A marker sits at progress across and 1 − alpha
 * down. Any other mode passes the three values on to a GraphicsLayerScope.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.a
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SwatchDrawLambda(val hue: Float, val progress: Float, val alpha: Float, val mode: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        val hue = hue
        val progress = progress
        val alpha = alpha
        // The when expression's result is returned. Mode 0 yields the Unit of its last drawCircle.
        return when (mode) {
    0 -> with(it as DrawScope) {
                // Saturation: white to the full hue, left to right
                drawRect(
                    brush = Brush.horizontalGradient(listOf(Color.White, Color.hsv(hue, 1f, 1f))),
                )

                // Value: transparent to black, top to bottom
                drawRect(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                )

                // Selection marker
                val center = Offset(size.width * progress, size.height * (1f - alpha))

                // The wider, translucent black stroke goes under the white ring and shows as a
                // dark outline around it. With progress 0.5 and alpha 1, the marker sits at the
                // top centre. Alpha 0 moves it to the bottom edge.
                drawCircle(
                    color = Color.Black.copy(alpha = 0.25f),
                    radius = 13.dp.toPx(),
                    center = center,
                    style = Stroke(width = 5.dp.toPx()),
                )

                drawCircle(
                    color = Color.White,
                    radius = 12.dp.toPx(),
                    center = center,
                    style = Stroke(width = 3.dp.toPx()),
                )
            }
    else -> {
        // hue is passed to both h and i, progress to g, and alpha to a. The result of a becomes
        // the return value.
        val it = (it as androidx.compose.ui.graphics.GraphicsLayerScope)
                it.h(hue)
                it.i(hue)
                it.g(progress)
                it.a(alpha)
            }
}
    }
}
