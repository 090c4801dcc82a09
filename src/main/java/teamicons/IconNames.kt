package teamicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object TeamIcons {
    @JvmStatic fun board(): ImageVector = PlaceholderIcons.icon("TeamIcons.board")
}

