// Stands for an R8-outlined start of a vector path (u.a_2): a(x, y) is a new PathBuilder (g_2) that has
// moved to (x, y), on which the icon's path goes on.
package u

import androidx.compose.ui.graphics.vector.g_2

object a_2 {
    @JvmStatic
    fun a(x: Float, y: Float): g_2 = g_2().h(x, y)
}
