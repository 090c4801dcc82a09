package navicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object BackIcon {
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("BackIcon.vector")
}

object CoreIcons {
    @JvmStatic fun chevron(): ImageVector = PlaceholderIcons.icon("CoreIcons.chevron")
}

object NavIcons {
    @JvmStatic fun trailing(): ImageVector = PlaceholderIcons.icon("NavIcons.trailing")
    @JvmStatic fun teamBoard(): ImageVector = PlaceholderIcons.icon("NavIcons.teamBoard")
}

