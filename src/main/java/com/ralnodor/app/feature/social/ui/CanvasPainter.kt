/*
 * Serves three helpers by kind. Kind 0 draws a burst of shrinking, fading line shards. Kinds 1 and
 * 2 read color as a packed Offset, shift it by progress or by half of it, and return an IntOffset.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class CanvasPainter(val progress: Float, val kind: Int, val color: Long) : Function1<Any?, Any?> {
    constructor(progress: Float, color: Long): this(progress, 0, color) {}

    override fun invoke(p0: Any?): Any {
        when (kind) {
        0 -> {
            val dv = p0 as DrawScope
            var i = 0
            while (i < 16) {
              // Sixteen spokes sit 22.5° apart, alternately turned −6° and +6°; i = 0 points at
              // −6° and i = 1 at 28.5°, and the direction (sin, −cos) makes 0° point up.
              val d = Math.toRadians(i * 22.5 + (if (i % 2 == 0) -6.0 else 6.0))
              val dist = with(dv) { (i % 3 * 22 + 64).dp.toPx() }
              val shards = progress
              // As progress rises from 0 to 1, shards move outward from the origin, their length
              // shrinks from 12.dp to 3.6.dp and their alpha falls to 0.
              val len = (1.0f - 0.7f * shards) * with(dv) { 12.dp.toPx() }
              val ndx = Offset(sin(d).toFloat(), -cos(d).toFloat())
              val start = ndx * (dist * shards)
              val end = start + ndx * len
              val dist3 = with(dv) { 4.dp.toPx() }
              dv.drawLine(color = Color(color.toULong()).copy(alpha = 1.0f - shards), start = start, end = end, strokeWidth = dist3, cap = StrokeCap.Round)
              i++
            }
            return Unit
        }
        1 -> {
            p0 as Density
            val offsetProgress = progress
            val center = color
            // x and y of the packed Offset
            val x = Float.fromBits((center shr 32).toInt()) - offsetProgress
            val y = Float.fromBits((center and 0xFFFFFFFFL).toInt()) - offsetProgress
            val xPx = (x).roundToInt()
            val yPx = (y).roundToInt()
            return IntOffset(xPx, yPx)
        }
        else -> {
            p0 as Density
            val offsetProgress2 = progress
            val half = offsetProgress2.div(2)
            val center2 = color
            // For example, center (100, 50) with progress 20 gives (90, 40) here and (80, 30) in
            // kind 1.
            val x2 = Float.fromBits((center2 shr 32).toInt()) - half
            val y2 = Float.fromBits((center2 and 0xFFFFFFFFL).toInt()) - half
            val xPx = (x2).roundToInt()
            val yPx2 = (y2).roundToInt()
            return IntOffset(xPx, yPx2)
        }
        }
    }
}
