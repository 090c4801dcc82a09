// Stands for an R8-merged holder of Material icon getters (minified name p4.d_2): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: e a report's
// plan actions ("New Plan", "Save as Plan"), f "Announcements" (campaign), h "Percent calculator" /
// "Your PRs, charted" (trophy), k the theme preview's round menu button, l "Start Session" /
// "Resume Session" (play), o a post's author line and "Send workout" (send), r an error callout
// (warning).
package p4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmStatic fun e(): ImageVector = Icons.Filled.Bookmark
    @JvmStatic fun f(): ImageVector = Icons.Filled.Campaign
    @JvmStatic fun h(): ImageVector = Icons.Filled.EmojiEvents
    @JvmStatic fun k(): ImageVector = Icons.Filled.Menu
    @JvmStatic fun l(): ImageVector = Icons.Filled.PlayArrow
    @JvmStatic fun o(): ImageVector = Icons.AutoMirrored.Filled.Send
    @JvmStatic fun r(): ImageVector = Icons.Filled.Warning
}
