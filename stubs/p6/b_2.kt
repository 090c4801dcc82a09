// Stands for androidx.core's Preconditions (minified p6.b_2): d = checkNotNull(reference, message).
// R8 merged Material icon getters into the same class; which icon each letter stood for is read
// from what its callers show: g "Dismiss welcome" and the report menu's last item (close), h a
// report's destructive actions (delete), l "Call Someone Out" (fire), m the measurements' empty
// state (tape measure), o "Sell" (point of sale); o_2 is the cached Filled.RemoveCircleOutline
// vector its caller builds once.
package p6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.util.Preconditions

object b_2 {
    @JvmStatic
    fun <T : Any> d(reference: T?, message: String): T = Preconditions.checkNotNull(reference, message)

    @JvmStatic fun g(): ImageVector = Icons.Filled.Close
    @JvmStatic fun h(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun l(): ImageVector = Icons.Filled.LocalFireDepartment
    @JvmStatic fun m(): ImageVector = Icons.Filled.Straighten
    @JvmStatic fun o(): ImageVector = Icons.Filled.PointOfSale

    @JvmField var o_2: ImageVector? = null
}
