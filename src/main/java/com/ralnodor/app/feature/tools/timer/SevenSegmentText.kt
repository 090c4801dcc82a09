/*
 * Draws a string as seven-segment digits on a Canvas, laid out left to right and sized only from
 * the draw area's height. Each digit cell is built from seven hexagonal segment paths, and the
 * character's flags decide which segments are lit. Unlit segments get a faint ghost at 9% of the
 * colour's alpha, and lit ones get a stroked glow and then a solid fill. A colon becomes two
 * glowing dots. Any character other than a digit, '-' or ':' still takes a full digit cell but
 * shows only ghost segments.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class SevenSegmentText(
    val text: String,
    val color: Color,
    val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val dh = drawScope.size.height
        var x = 0f
        text.forEach { char ->
            if (char == ':') {
                // The two dots are centred as a group. At height 100 the dots are 14.4 across with
                // 22 between them, so the group is 50.8 tall and starts at 24.6. That puts the
                // centres at 31.8 and 68.2, and the cursor then moves on by 24.
                val dot = dh * 0.16f
                val dotSize = dot * 0.9f
                val spacing = dh * 0.22f
                val groupH = dotSize * 2f + spacing
                val topY = (dh - groupH) / 2f
                repeat(2) { i ->
                    val r = dotSize / 2f
                    val center = Offset(dot / 2f + x, (dotSize + spacing) * i + (topY + r))
                    val path = Path()
                    path.addOval(Rect(center, r))
                    drawScope.drawGlow(path, color.copy(alpha = color.alpha * 0.55f), strokeWidth)
                    drawScope.drawPath(path, color)
                }
                x += dh * 0.08f + dot
                return@forEach
            }
            // A digit cell is 0.56 of the height wide, followed by a gap of 0.08 of the height. At
            // height 100 the cell is 56 wide, segments are 9.52 thick, and the next cell starts 64
            // further right. The outer segments are centred half a thickness in from the edges so
            // they stay inside the cell.
            val w = dh * 0.56f
            val thickness = w * 0.17f
            val bevel = thickness * 0.14f
            val inset = w * 0.08f
            val midY = dh / 2f
            val half = thickness / 2f
            val bottomY = dh - half
            val rightX = w - half
            // Segments in order: top, upper right, lower right, bottom, lower left, upper left, middle.
            val rectList = listOf(
                horizontalSegment(thickness, bevel, w, x, inset, dh, half),
                verticalSegment(bevel, thickness, x, inset, dh, rightX, half, midY),
                verticalSegment(bevel, thickness, x, inset, dh, rightX, midY, bottomY),
                horizontalSegment(thickness, bevel, w, x, inset, dh, bottomY),
                verticalSegment(bevel, thickness, x, inset, dh, half, midY, bottomY),
                verticalSegment(bevel, thickness, x, inset, dh, half, half, midY),
                horizontalSegment(thickness, bevel, w, x, inset, dh, midY)
            )
            // Each array follows the segment order above, so index 6 is the middle bar, the only
            // one that '-' lights.
            val flags = when (char) {
                '0' -> booleanArrayOf(true, true, true, true, true, true, false)
                '1' -> booleanArrayOf(false, true, true, false, false, false, false)
                '2' -> booleanArrayOf(true, true, false, true, true, false, true)
                '3' -> booleanArrayOf(true, true, true, true, false, false, true)
                '4' -> booleanArrayOf(false, true, true, false, false, true, true)
                '5' -> booleanArrayOf(true, false, true, true, false, true, true)
                '6' -> booleanArrayOf(true, false, true, true, true, true, true)
                '7' -> booleanArrayOf(true, true, true, false, false, false, false)
                '8' -> booleanArrayOf(true, true, true, true, true, true, true)
                '9' -> booleanArrayOf(true, true, true, true, false, true, true)
                '-' -> booleanArrayOf(false, false, false, false, false, false, true)
                else -> BooleanArray(7) { false }
            }
            // Three separate passes draw the ghosts first, then all glows, then all lit fills, so
            // no glow is drawn over a lit segment's fill.
            rectList.forEachIndexed { index, path ->
                if (!flags[index]) {
                    drawScope.drawPath(path, color.copy(alpha = color.alpha * 0.09f))
                }
            }
            rectList.forEachIndexed { index, path ->
                if (flags[index]) {
                    drawScope.drawGlow(path, color.copy(alpha = color.alpha * 0.55f), strokeWidth)
                }
            }
            rectList.forEachIndexed { index, path ->
                if (flags[index]) {
                    drawScope.drawPath(path, color)
                }
            }
            x += dh * 0.08f + w
        }
    }
}

/**
 * A lit segment's glow: the outline stroked [strokeWidth] wide around the path, so the glow shows
 * only past the solid fill drawn over it.
 */
private fun DrawScope.drawGlow(path: Path, color: Color, strokeWidth: Float) {
    drawPath(path, color, style = Stroke(width = strokeWidth))
}

/**
 * A horizontal segment centred on [y] of the cell starting at [x]: [inset] in from each side of the
 * [w]-wide cell, [thickness] tall, with pointed ends [bevel] plus half the thickness long.
 */
private fun horizontalSegment(thickness: Float, bevel: Float, w: Float, x: Float, inset: Float, dh: Float, y: Float): Path {
    val half = thickness / 2f
    val left = x + inset
    val right = x + w - inset
    // At height 100 with x 0, the top segment runs from 4.48 to 51.52. Its flat edges run from
    // about 10.57 to 45.43, and it spans y 0 to 9.52.
    return Path().apply {
        moveTo(left, y)
        lineTo(left + half + bevel, y - half)
        lineTo(right - half - bevel, y - half)
        lineTo(right, y)
        lineTo(right - half - bevel, y + half)
        lineTo(left + half + bevel, y + half)
        close()
    }
}

/**
 * A vertical segment centred on [cx] (from the cell's left edge [x]) running from [top] to [bottom],
 * [inset] short of each end, [thickness] wide, with pointed ends like the horizontal ones.
 */
private fun verticalSegment(bevel: Float, thickness: Float, x: Float, inset: Float, dh: Float, cx: Float, top: Float, bottom: Float): Path {
    val half = thickness / 2f
    val centerX = x + cx
    val start = top + inset
    val end = bottom - inset
    // At height 100, the upper-right segment is centred at x 51.24 and runs from 9.24 down to
    // 45.52.
    return Path().apply {
        moveTo(centerX, start)
        lineTo(centerX + half, start + half + bevel)
        lineTo(centerX + half, end - half - bevel)
        lineTo(centerX, end)
        lineTo(centerX - half, end - half - bevel)
        lineTo(centerX - half, start + half + bevel)
        close()
    }
}
