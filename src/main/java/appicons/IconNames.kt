package appicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object AppIcons {
    /** Cache of the Outlined.Palette icon: null until the settings screen builds it. */
    @JvmStatic var palette: ImageVector? = null
    @JvmStatic fun send(): ImageVector = PlaceholderIcons.icon("AppIcons.send")
    @JvmStatic fun members(): ImageVector = PlaceholderIcons.icon("AppIcons.members")
    @JvmStatic fun restIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.restIcon")
    @JvmStatic fun chevronRight(): ImageVector = PlaceholderIcons.icon("AppIcons.chevronRight")
}

