// Stands for the R8 outline of icon path building (vectorpaths.PathSteps): moveTo(x, y),
// horizontalLineToRelative(dx), verticalLineToRelative(dy).
package vectorpaths

import androidx.compose.ui.graphics.vector.g_2

object PathSteps {
    @JvmStatic
    fun moveAndLine(path: g_2, x: Float, y: Float, dx: Float, dy: Float): g_2 = path.h(x, y).e(dx).l(dy)
}
