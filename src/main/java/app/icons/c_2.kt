// Stands for a minified icon accessor that the decompiled calls filed under org.bouncycastle.cms;
// it lives in app.icons because Robolectric never loads org.bouncycastle classes into its sandbox
// (c_2.b(): an ImageVector, used for the training-experience answers and the usage-data row). Its
// art is not in the tree, so it hands on to the placeholder icon. R8 merged more Material icon
// getters into it, read from what their callers show: d "Check-ins", e "Previous week", f "Warmup" /
// "WODs" (fire), g a report's "End Timer" (stop), l a coach row and the
// email list's count (badge), m the PRs list's empty state (trophy); t and v_2 are the cached
// Outlined.AccessTime and Outlined.PlayCircle vectors their callers build once.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Stop
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

object c_2 {
    @JvmStatic
    fun b(): ImageVector = PlaceholderIcons.icon("c_2.b")

    /** c_2.h(): the badge icon of a custom exercise made on this device (and other rows' marks). */
    @JvmStatic
    fun h(): ImageVector = PlaceholderIcons.icon("c_2.h")

    /** c_2.i(): the icon of the gym screens' "Join a Gym" row. */
    @JvmStatic
    fun i(): ImageVector = PlaceholderIcons.icon("c_2.i")

    @JvmStatic fun d(): ImageVector = Icons.Filled.HowToReg
    @JvmStatic fun e(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft
    @JvmStatic fun f(): ImageVector = Icons.Filled.LocalFireDepartment
    @JvmStatic fun g(): ImageVector = Icons.Filled.Stop
    @JvmStatic fun l(): ImageVector = Icons.Filled.Badge
    @JvmStatic fun m(): ImageVector = Icons.Filled.EmojiEvents

    @JvmField var t: ImageVector? = null
    @JvmField var v_2: ImageVector? = null
}
