// Stands for an R8-merged holder of Material icon getters (minified name p0.j_2): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: f "Join or run
// a gym" (building), g "Next day" (forward arrow), h "Schedule" / the week's calendar, i a chosen
// swatch or icon (check), j "Coach updated this" (info), o "Pause ... for 7 Days", p not selected
// (empty radio), q "Collections" (receipt), r making someone a coach (add person).
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.graphics.vector.ImageVector

object j_2 {
    @JvmStatic fun f(): ImageVector = Icons.Filled.Apartment
    @JvmStatic fun g(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward
    @JvmStatic fun h(): ImageVector = Icons.Filled.CalendarMonth
    @JvmStatic fun i(): ImageVector = Icons.Filled.Check
    @JvmStatic fun j(): ImageVector = Icons.Filled.Info
    @JvmStatic fun o(): ImageVector = Icons.Filled.Pause
    @JvmStatic fun p(): ImageVector = Icons.Filled.RadioButtonUnchecked
    @JvmStatic fun q(): ImageVector = Icons.AutoMirrored.Filled.ReceiptLong
    @JvmStatic fun r(): ImageVector = Icons.Filled.PersonAdd
}
