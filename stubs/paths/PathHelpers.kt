// Stands for R8 outlines of icon path building (paths.PathHelpers), each a fixed run of PathBuilder steps.
package paths

import androidx.compose.ui.graphics.vector.g_2

object PathHelpers {
    /** A new path: moveTo(x, y), lineToRelative(dx, dy). */
    @JvmStatic
    fun startPath(x: Float, y: Float, dx: Float, dy: Float): g_2 = g_2().h(x, y).g(dx, dy)

    /** A new path: moveTo(x, y), lineToRelative(dx, dy). */
    @JvmStatic
    fun moveToThenLineBy(x: Float, y: Float, dx: Float, dy: Float): g_2 = g_2().h(x, y).g(dx, dy)

    /** lineTo(x1, y1), lineTo(x2, y2), close(), with each point given y first. */
    @JvmStatic
    fun finishPath(path: g_2, y1: Float, x1: Float, y2: Float, x2: Float): g_2 = path.f(x1, y1).f(x2, y2).a()

    /** lineToRelative(dx, dy), lineTo(x, y), close(). */
    @JvmStatic
    fun lineByThenLineToAndClose(path: g_2, dx: Float, dy: Float, x: Float, y: Float): g_2 = path.g(dx, dy).f(x, y).a()

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    @JvmStatic
    fun addSegments(path: g_2, x: Float, y: Float, dx: Float, dy: Float): g_2 = path.h(x, y).e(dx).l(dy)
}
