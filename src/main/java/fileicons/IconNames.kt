package fileicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object FileUploadIcon {
    /** The Filled.FileUpload vector, built once by the first screen that draws it. */
    @JvmStatic var cached: ImageVector? = null
}

fun csvFileIcon(): ImageVector = PlaceholderIcons.icon("csvFileIcon")
