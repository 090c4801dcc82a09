package helpicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object HelpIcons {
    @JvmStatic fun notSure(): ImageVector = PlaceholderIcons.icon("HelpIcons.notSure")
    @JvmStatic fun help(): ImageVector = PlaceholderIcons.icon("HelpIcons.help")
}

