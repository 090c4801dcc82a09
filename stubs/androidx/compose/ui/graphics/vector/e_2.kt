// Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder's static forms (minified name e_2):
// c = addPath(pathData, pathFillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth,
// strokeLineCap, strokeLineJoin, strokeLineMiter) with defaults mask, as R8 shortened it.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

object e_2 {
    /**
     * addPath with (pathData, fillType, name, fill, fillAlpha, strokeAlpha, strokeLineWidth,
     * strokeLineJoin, strokeLineMiter); the mask's bits 11-13 leave stroke, cap and join to defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        builder: ImageVector.Builder, pathData: List<*>, fillType: Int, name: String, fill: Brush?, fillAlpha: Float,
        strokeAlpha: Float, strokeLineWidth: Float, strokeLineJoin: Int, strokeLineMiter: Float, mask: Int,
    ): ImageVector.Builder = builder.addPath(
        pathData = pathData as List<PathNode>,
        pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
        name = name,
        fill = fill,
        fillAlpha = fillAlpha,
        stroke = null,
        strokeAlpha = strokeAlpha,
        strokeLineWidth = strokeLineWidth,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = when (strokeLineJoin) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
        strokeLineMiter = strokeLineMiter,
    )
}
