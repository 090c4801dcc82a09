// Stands for an R8-merged holder of androidx.compose.ui.draw functions (minified name a_2): c = clip,
// a = alpha, k = shadow(elevation, shape, ambientColor, spotColor) with defaults mask, e = drawWithContent.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedDp

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /** shadow(elevation, shape, clip, ambientColor, spotColor); mask bit 2 leaves clip to its default. */
    @JvmStatic
    fun k(modifier: Modifier, elevation: Any, shape: Shape, ambientColor: Any, spotColor: Any, mask: Int): Modifier =
        modifier.shadow(
            minifiedDp(elevation), shape, clip = elevation.let { minifiedDp(it).value > 0f },
            ambientColor = if (mask and 8 != 0) DefaultShadowColor else minifiedColor(ambientColor),
            spotColor = if (mask and 16 != 0) DefaultShadowColor else minifiedColor(spotColor),
        )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(modifier: Modifier, onDraw: Function1<*, *>): Modifier =
        modifier.drawWithContent(onDraw as ContentDrawScope.() -> Unit)
}
