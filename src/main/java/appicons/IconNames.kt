package appicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object AppIcons {
    @JvmStatic val palette: ImageVector get() = PlaceholderIcons.icon("AppIcons.palette")
    @JvmStatic fun send(): ImageVector = PlaceholderIcons.icon("AppIcons.send")
    @JvmStatic fun members(): ImageVector = PlaceholderIcons.icon("AppIcons.members")
    @JvmStatic fun restIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.restIcon")
    @JvmStatic fun chevronRight(): ImageVector = PlaceholderIcons.icon("AppIcons.chevronRight")
}

