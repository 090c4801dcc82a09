package extraicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ExtraIcons {
    @JvmStatic var panTool: ImageVector = PlaceholderIcons.icon("ExtraIcons.panTool")
    @JvmStatic fun tutorialIcon(): ImageVector = PlaceholderIcons.icon("ExtraIcons.tutorialIcon")
    @JvmStatic fun soloIcon(): ImageVector = PlaceholderIcons.icon("ExtraIcons.soloIcon")
}

