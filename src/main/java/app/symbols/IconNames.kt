package app.symbols

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object SymbolIcons {
    @JvmStatic fun leave(): ImageVector = PlaceholderIcons.icon("SymbolIcons.leave")
}
