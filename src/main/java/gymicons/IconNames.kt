package gymicons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

val createGymIcon: ImageVector get() = PlaceholderIcons.icon("createGymIcon")
val workoutIcon: ImageVector get() = PlaceholderIcons.icon("workoutIcon")
