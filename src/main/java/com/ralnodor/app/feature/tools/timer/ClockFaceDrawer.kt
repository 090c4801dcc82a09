/*
 * Paints the clock housing on a Canvas as a function of DrawScope. For FixedShape sizing it first
 * lays four faint black rounded rectangles as a stepped shadow. It then draws the housing with a
 * top-to-bottom gradient, a thin gradient outline, and two groups of four vertical ribs, one group
 * at each side. Every length arrives in dp and is multiplied by the density before drawing.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import kotlin.math.max

class ClockFaceDrawer(
    val densityScope: Density,
    val size: Float,
    val sizing: ClockSizing,
    val dialSize: Float,
    val palette: ClockScheme,
    val scale: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val density = densityScope.density
        val px = size * density
        if (sizing == ClockSizing.FixedShape) {
            // Each of the four layers grows by step/4, stays centred horizontally and shifts down.
            // With dialSize 400 and density 2, step is 48, so the layers are 12, 24, 36 and 48 px
            // larger than the housing. They are drawn first, so they show only where they reach
            // past it.
            val step = dialSize * 0.06f * density
            repeat(4) { index ->
                val i = index + 1
                val draw = i * step / 4f
                drawScope.drawRoundRect(
                    color = Color.Black.copy(alpha = 0.1f),
                    topLeft = Offset(-draw / 2f, step / 4f + (dialSize * 0.03f * density - draw / 2f)),
                    size = Size(drawScope.size.width + draw, drawScope.size.height + draw),
                    cornerRadius = CornerRadius(draw / 2f + px, draw / 2f + px)
                )
            }
        }
        drawScope.drawRoundRect(
            brush = Brush.verticalGradient(listOf(Color(palette.housingTop.toULong()), Color(palette.housingBottom.toULong()))),
            cornerRadius = CornerRadius(px, px)
        )
        // Keeps the outline at least 1 dp wide, even on small faces.
        val sw = max(1f, dialSize * 0.008f) * density
        drawScope.drawRoundRect(
            brush = Brush.verticalGradient(listOf(Color(palette.edgeLight.toULong()), Color.White, Color(palette.edgeDark.toULong()))),
            cornerRadius = CornerRadius(px, px),
            style = Stroke(width = sw)
        )
        val cornerLen = scale * 0.1f * density
        val stroke = scale * 0.11f * density
        val barSpan = dialSize * 0.6f * density
        val panelWidth = scale * density
        // Four ribs and three gaps fill 0.73 of the panel width, and this offset centres them. For
        // scale 58 at density 1, ribs are 5.8 wide with 6.38 gaps, and the first rib starts at
        // 7.83.
        val startOffset = (panelWidth - (stroke * 3f + cornerLen * 4f)) / 2f
        val xs = listOf(
            startOffset,
            drawScope.size.width - panelWidth + startOffset
        )
        xs.forEach { startX ->
            repeat(4) { corner ->
                val cs = startX + (cornerLen + stroke) * corner
                val ce = cs + cornerLen
                drawScope.drawRoundRect(
                    brush = Brush.horizontalGradient(listOf(Color(palette.ribDark.toULong()), Color(palette.ribLight.toULong())), cs, ce),
                    topLeft = Offset(cs, (drawScope.size.height - barSpan) / 2f),
                    size = Size(cornerLen, barSpan),
                    cornerRadius = CornerRadius(cornerLen / 2f, cornerLen / 2f)
                )
            }
        }
    }
}
