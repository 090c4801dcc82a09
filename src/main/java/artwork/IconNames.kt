package artwork

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object DocumentGlyphs {
    @JvmStatic fun signedDocument(): ImageVector = PlaceholderIcons.icon("DocumentGlyphs.signedDocument")
}

