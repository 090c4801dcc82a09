package playback

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object PlaybackIcons {
    @JvmStatic fun scoreIcon(): ImageVector = PlaceholderIcons.icon("PlaybackIcons.scoreIcon")
    @JvmStatic fun pauseIcon(): ImageVector = PlaceholderIcons.icon("PlaybackIcons.pauseIcon")
}

