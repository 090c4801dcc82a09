package layouticons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ArrangeIcon {
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("ArrangeIcon.vector")
}

