/*
 * Holds the card shape, with all four corners rounded at 16 dp.
 */
package designsystem

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppShapes {
    @JvmField val cardShape: Shape = RoundedCornerShape(16.dp)
}
