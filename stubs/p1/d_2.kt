// Stands for an R8-merged holder (minified name p1.d_2) of which only b is left: the cache field a
// hand-built icon (AutoMirrored.Filled.OpenInNew) is kept in once its builder made it.
package p1

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField var b: ImageVector? = null
}
