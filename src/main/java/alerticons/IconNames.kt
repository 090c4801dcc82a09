package alerticons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object AlertIcons {
    @JvmStatic fun notifications(): ImageVector = PlaceholderIcons.icon("AlertIcons.notifications")
    @JvmStatic fun freeMonth(): ImageVector = PlaceholderIcons.icon("AlertIcons.freeMonth")
}

fun warningIcon(): ImageVector = PlaceholderIcons.icon("warningIcon")
