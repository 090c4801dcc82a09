/*
 * Six accessors, each passing PlaceholderIcons.icon the key "CoreIcons." plus the accessor's own
 * name, so the key names the icon a screen asked for.
 */
package coreicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object CoreIcons {
    @JvmStatic fun moreOptions(): ImageVector = PlaceholderIcons.icon("CoreIcons.moreOptions")
    @JvmStatic fun inbox(): ImageVector = PlaceholderIcons.icon("CoreIcons.inbox")
    @JvmStatic fun announcements(): ImageVector = PlaceholderIcons.icon("CoreIcons.announcements")
    @JvmStatic fun getPlay(): ImageVector = PlaceholderIcons.icon("CoreIcons.getPlay")
    @JvmStatic fun workIcon(): ImageVector = PlaceholderIcons.icon("CoreIcons.workIcon")
    @JvmStatic fun chevronLeft(): ImageVector = PlaceholderIcons.icon("CoreIcons.chevronLeft")
}

