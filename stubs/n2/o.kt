// Stands for an R8-merged holder of Material icon getters (minified name n2.o): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: f "Waivers"
// (document), g "On your Calendar" (calendar), i "See Whiteboard" (dashboard), j "Shared by link"
// (link), l "Members of ..." / "Guests" (groups), m "Fewer attempts" (minus), n a report's clock
// actions ("Open Clock"), o "Gym Details" (storefront).
package n2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.ui.graphics.vector.ImageVector

object o {
    @JvmStatic fun f(): ImageVector = Icons.Filled.Description
    @JvmStatic fun g(): ImageVector = Icons.Filled.CalendarMonth
    @JvmStatic fun i(): ImageVector = Icons.Filled.Dashboard
    @JvmStatic fun j(): ImageVector = Icons.Filled.Link
    @JvmStatic fun l(): ImageVector = Icons.Filled.Groups
    @JvmStatic fun m(): ImageVector = Icons.Filled.Remove
    @JvmStatic fun n(): ImageVector = Icons.Filled.AccessTime
    @JvmStatic fun o(): ImageVector = Icons.Filled.Storefront
}
