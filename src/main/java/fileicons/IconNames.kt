package fileicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object FileUploadIcon {
    @JvmStatic val cached: ImageVector get() = PlaceholderIcons.icon("FileUploadIcon.cached")
}

fun csvFileIcon(): ImageVector = PlaceholderIcons.icon("csvFileIcon")
