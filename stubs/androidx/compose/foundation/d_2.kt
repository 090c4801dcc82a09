// Stands for an R8-merged holder of androidx.compose.foundation functions (minified name d_2):
// g = background(color, shape), f = background(brush, shape), i = border(width, color, shape),
// p = rememberScrollState(), s = verticalScroll(state, enabled), b = Canvas(modifier, onDraw).
package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedDp

object d_2 {
    @JvmStatic
    fun g(modifier: Modifier, color: Any, shape: Shape): Modifier = modifier.background(minifiedColor(color), shape)

    /** background(brush, shape) with defaults mask (bit 1: shape). */
    @JvmStatic
    fun f(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    @JvmStatic
    fun i(modifier: Modifier, width: Any, color: Any, shape: Shape): Modifier =
        modifier.border(minifiedDp(width), minifiedColor(color), shape)

    @JvmStatic
    fun p(composer: Composer): ScrollState = drawComposable<ScrollState>(composer, 0) { rememberScrollState() }

    /** verticalScroll(state, enabled) with defaults mask (bit 1: enabled). */
    @JvmStatic
    fun s(modifier: Modifier, state: ScrollState, enabled: Boolean, mask: Int): Modifier =
        modifier.verticalScroll(state, if (mask and 2 != 0) true else enabled)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) {
        drawComposable(composer, changed) { Canvas(modifier, onDraw as DrawScope.() -> Unit) }
    }
}
