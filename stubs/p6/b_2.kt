// Stands for an R8-merged holder (minified name p6.b_2) of which only o_2 is left: the cached
// Filled.RemoveCircleOutline vector its caller builds once.
package p6

import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmField var o_2: ImageVector? = null
}
