/*
 * Exposes icon lookups as static methods. Each method passes PlaceholderIcons.icon a fixed key
 * made of its object and method names joined by a dot.
 */
package vectors

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object AppIcons {
    @JvmStatic fun topSpeed(): ImageVector = PlaceholderIcons.icon("AppIcons.topSpeed")
    @JvmStatic fun add(): ImageVector = PlaceholderIcons.icon("AppIcons.add")
}

object IconCache {
    /**
     * The key keeps the get prefix, "IconCache.getDelete", matching the method name exactly.
     */
    @JvmStatic fun getDelete(): ImageVector = PlaceholderIcons.icon("IconCache.getDelete")
}

object PersonIcons {
    @JvmStatic fun getPerson(): ImageVector = PlaceholderIcons.icon("PersonIcons.getPerson")
}

object ScoreIcons {
    @JvmStatic fun scores(): ImageVector = PlaceholderIcons.icon("ScoreIcons.scores")
}

object SearchIcon {
    @JvmStatic fun get(): ImageVector = PlaceholderIcons.icon("SearchIcon.get")
}

