// Stands for Stroke's constructor in R8's form (H.i(width, miter, cap, join, pathEffect, defaults
// mask)); cap and join come as their raw values (0 Butt/Miter, 1 Round, 2 Square/Bevel).
@file:JvmName("MinifiedStrokeKt")
package H

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

fun i(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return Stroke(
        width = if (d(0)) 0f else width,
        miter = if (d(1)) Stroke.DefaultMiter else miter,
        cap = if (d(2)) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
        join = if (d(3)) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
        pathEffect = if (d(4)) null else pathEffect,
    )
}
