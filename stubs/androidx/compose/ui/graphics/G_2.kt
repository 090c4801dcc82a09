// Stands for an R8-merged holder of androidx.compose.ui.graphics functions (minified name G_2):
// e(r, g, b) = Color(red, green, blue), J = toArgb, x(modifier, block) = graphicsLayer(block).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.minifiedColor

object G_2 {
    @JvmStatic
    @JvmName("e")
    fun e(red: Float, green: Float, blue: Float): Color = Color(red, green, blue)

    @JvmStatic
    fun J(color: Any): Int = minifiedColor(color).toArgb()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
