/*
 * Mixes top-level icon properties and functions with single-function holder objects. Each passes
 * PlaceholderIcons.icon its own name as the key, prefixed by the holder object's name where there
 * is one.
 */
package glyphs

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

val FallbackExerciseGlyph: ImageVector get() = PlaceholderIcons.icon("FallbackExerciseGlyph")
object Glyphs {
    @JvmStatic fun check(): ImageVector = PlaceholderIcons.icon("Glyphs.check")
}

val ImportedIcon: ImageVector get() = PlaceholderIcons.icon("ImportedIcon")
object ListIcons {
    @JvmStatic fun list(): ImageVector = PlaceholderIcons.icon("ListIcons.list")
}

object NavigationIcons {
    @JvmStatic fun chevron(): ImageVector = PlaceholderIcons.icon("NavigationIcons.chevron")
}

/**
 * Top-level vals use a getter, so the icon is asked for on each read rather than stored.
 */
val ScoreIcon: ImageVector get() = PlaceholderIcons.icon("ScoreIcon")
val VideoGlyph: ImageVector get() = PlaceholderIcons.icon("VideoGlyph")
object WaiverIcons {
    @JvmStatic fun waiverIcon(): ImageVector = PlaceholderIcons.icon("WaiverIcons.waiverIcon")
}

fun androidIcon(): ImageVector = PlaceholderIcons.icon("androidIcon")
val coachIcon: ImageVector get() = PlaceholderIcons.icon("coachIcon")
