package actionicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ActionIcons {
    /** Cache of the Filled.SwapHoriz icon: null until the workout item row first builds it. */
    @JvmStatic var swapHoriz: ImageVector? = null
    @JvmStatic fun add(): ImageVector = PlaceholderIcons.icon("ActionIcons.add")
    @JvmStatic fun sidesIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.sidesIcon")
    @JvmStatic fun optOutIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.optOutIcon")
}

object DeleteIcon {
    @JvmStatic fun get(): ImageVector = PlaceholderIcons.icon("DeleteIcon.get")
}

object PlayIcon {
    @JvmStatic fun icon(): ImageVector = PlaceholderIcons.icon("PlayIcon.icon")
}

fun leaveGymIcon(): ImageVector = PlaceholderIcons.icon("leaveGymIcon")
