package statusicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object CompletionIcon {
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("CompletionIcon.vector")
}

object ReadStateIcons {
    @JvmStatic fun readIcon(): ImageVector = PlaceholderIcons.icon("ReadStateIcons.readIcon")
    @JvmStatic fun unreadIcon(): ImageVector = PlaceholderIcons.icon("ReadStateIcons.unreadIcon")
}

object StatusIcons {
    @JvmStatic fun notPaid(): ImageVector = PlaceholderIcons.icon("StatusIcons.notPaid")
}

