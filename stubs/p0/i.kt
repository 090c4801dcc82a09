// Stands for an R8-merged holder of Material icon getters (minified name p0.i): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: l "More
// attempts" / build (add), m "Back" (back arrow), o a drag handle, p a plan row's trailing arrow,
// q "People in ..." (group), r "Share workout" / "Invite Members" (share), s plans (book),
// t "Leaderboard", v "Settings for ...", x "View Summary" (done task).
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.ui.graphics.vector.ImageVector

object i {
    @JvmStatic fun l(): ImageVector = Icons.Filled.Add
    @JvmStatic fun m(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun o(): ImageVector = Icons.Filled.DragHandle
    @JvmStatic fun p(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun q(): ImageVector = Icons.Filled.Group
    @JvmStatic fun r(): ImageVector = Icons.Filled.Share
    @JvmStatic fun s(): ImageVector = Icons.AutoMirrored.Filled.MenuBook
    @JvmStatic fun t(): ImageVector = Icons.Filled.Leaderboard
    @JvmStatic fun v(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun x(): ImageVector = Icons.Filled.TaskAlt
}
