// Stands for R8 outlines of icon path building (pathutil.PathBuilders).
package pathutil

import androidx.compose.ui.graphics.vector.g_2

object PathBuilders {
    /** A new path at moveTo(x, y). */
    @JvmStatic
    fun startAt(x: Float, y: Float): g_2 = g_2().h(x, y)

    /** moveTo(x1, y1), lineTo(x2, y2). */
    @JvmStatic
    fun moveThenLine(path: g_2, x1: Float, y1: Float, x2: Float, y2: Float): g_2 = path.h(x1, y1).f(x2, y2)
}
