// Stands for the R8 outline starting an icon path (paths.VectorPaths): a new path at moveTo(x, y).
package paths

import androidx.compose.ui.graphics.vector.g_2

object VectorPaths {
    @JvmStatic
    fun start(x: Float, y: Float): g_2 = g_2().h(x, y)
}
