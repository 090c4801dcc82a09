// Stands for an R8-merged holder of Material icon getters (minified name p1.d_2): each member hands
// back one icon, read from what its callers show: f "Copy" / "Copies the code" (content copy), g the
// "Sell your plan" row (storefront), i a title that opens a menu (drop-down arrow). b is the cache
// field a hand-built icon (AutoMirrored.Filled.OpenInNew) is kept in once its builder made it.
package p1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField var b: ImageVector? = null
    @JvmStatic fun f(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun g(): ImageVector = Icons.Filled.Storefront
    @JvmStatic fun i(): ImageVector = Icons.Filled.ArrowDropDown
}
