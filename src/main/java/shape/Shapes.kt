/*
 * Supplies Compose shapes for screens. AppShapes gives circles, Shapes gives rounded rectangles
 * with a 12 dp default, and CornerShape is one shared 12 dp shape.
 */
package shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Corner shapes under the names screens use.

object AppShapes {
    @JvmField val swatch: Shape = CircleShape
    @JvmStatic fun chip(): Shape = CircleShape
}

object Shapes {
    @JvmStatic fun rounded(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    /**
     * Both top corners take top and both bottom corners take bottom, so rounded(16.dp, 0.dp) is
     * rounded only on top.
     */
    @JvmStatic fun rounded(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
}

val CornerShape: Shape = RoundedCornerShape(12.dp)
