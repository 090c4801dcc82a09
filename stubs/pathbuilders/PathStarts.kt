// Stands for R8 outlines starting an icon path (pathbuilders.PathStarts).
package pathbuilders

import androidx.compose.ui.graphics.vector.g_2

object PathStarts {
    /** A new path at moveTo(x, y). */
    @JvmStatic
    fun startPath(x: Float, y: Float): g_2 = g_2().h(x, y)

    /** A new path: moveTo(x1, y1), lineTo(x2, y2). */
    @JvmStatic
    fun startPathWithLine(x1: Float, y1: Float, x2: Float, y2: Float): g_2 = g_2().h(x1, y1).f(x2, y2)
}
