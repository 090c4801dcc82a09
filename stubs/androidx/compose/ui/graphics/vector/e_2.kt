// Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder (minified name e_2): built with R8's
// constructor form (name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
// tintBlendMode, autoMirror, defaults mask), d() is build(), and e_2.c(...) is its addPath as R8
// shortened it (a null name, as Java callers pass it defaulted, is the path's default name). It builds
// on a real ImageVector.Builder.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedColor

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Any?, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    @JvmField
    val builder = ImageVector.Builder(
        name = name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else minifiedColor(tintColor),
        tintBlendMode = if (mask and 64 != 0) BlendMode.SrcIn else BlendMode.SrcIn,
        autoMirror = autoMirror,
    )

    /** build */
    fun d(): ImageVector = builder.build()

    companion object {
        /**
         * addPath with (pathData, fillType, name, fill, fillAlpha, strokeAlpha, strokeLineWidth,
         * strokeLineJoin, strokeLineMiter); stroke and cap stay at their defaults.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun c(
            builder: e_2, pathData: List<*>, fillType: Int, name: String?, fill: Brush?, fillAlpha: Float,
            strokeAlpha: Float, strokeLineWidth: Float, strokeLineJoin: Int, strokeLineMiter: Float, mask: Int,
        ): e_2 = builder.apply {
            this.builder.addPath(
                pathData = pathData as List<PathNode>,
                pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                name = name ?: DefaultPathName,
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
    }
}
