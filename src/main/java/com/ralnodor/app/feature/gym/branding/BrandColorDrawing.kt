package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draw lambda of the brand colour picker. Kind 0 draws the saturation/value square for [hue]:
 * the pure hue, white fading out to the right, black fading in downwards, and a white ring on
 * the chosen [saturation] (x) and [brightness] (inverted y).
 */
class BrandColorDrawing(val hue: Float, val saturation: Float, val brightness: Float, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        with(it as DrawScope) {
            drawRect(Color.hsv(hue, 1f, 1f))
            drawRect(Brush.horizontalGradient(listOf(Color.White, Color.Transparent)))
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            drawCircle(
                Color.White,
                radius = 7.dp.toPx(),
                center = Offset(size.width * saturation, size.height * (1f - brightness)),
                style = Stroke(2.dp.toPx()),
            )
        }
    }
}
