package accounticons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object AccountIcons {
    @JvmStatic fun personIcon(): ImageVector = PlaceholderIcons.icon("AccountIcons.personIcon")
}

