package charticons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ChartIcons {
    @JvmStatic fun chart(): ImageVector = PlaceholderIcons.icon("ChartIcons.chart")
}

