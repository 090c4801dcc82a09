// Stands for an R8-merged holder of androidx.compose.ui.graphics functions (minified name G_2):
// a_4 = RectangleShape, d(argb) = Color(Long), e(r, g, b) = Color(red, green, blue), J = toArgb,
// i() = Path(), j(x, y) = TransformOrigin(x, y), x(modifier, block) = graphicsLayer(block).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.minifiedColor

object G_2 {
    @JvmField val a_4: Shape = RectangleShape

    @JvmStatic
    @JvmName("d")
    fun d(argb: Long): Color = Color(argb)

    @JvmStatic
    @JvmName("e")
    fun e(red: Float, green: Float, blue: Float): Color = Color(red, green, blue)

    @JvmStatic
    fun J(color: Any): Int = minifiedColor(color).toArgb()

    @JvmStatic
    fun i(): Path = Path()

    @JvmStatic
    @JvmName("j")
    fun j(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
