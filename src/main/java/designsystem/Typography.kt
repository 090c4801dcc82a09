/*
 * Exposes entries of the app's type scale under the names screens use, plus a helper that varies a
 * style's weight.
 */
package designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Names for the app's type scale (app/theme/TypeScale.kt).

object AppTextStyles {
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
}

object AppTypography {
    /**
     * notesStyle and body both read bodyLarge, so changing that one scale entry changes both.
     */
    @JvmField val notesStyle: TextStyle = app.theme.bodyLarge
    @JvmField val captionStyle: TextStyle = app.theme.labelMedium
}

/**
 * Returns a copy and leaves the receiver style as it is.
 */
fun TextStyle.withWeight(weight: FontWeight): TextStyle = copy(fontWeight = weight)
