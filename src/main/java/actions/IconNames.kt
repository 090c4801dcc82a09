package actions

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ActionIcons {
    @JvmStatic fun resetIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.resetIcon")
}
