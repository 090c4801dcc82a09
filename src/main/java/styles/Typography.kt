package styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Names for the app's type scale (app/theme/TypeScale.kt).

object AppTypography {
    @JvmField val label: TextStyle = app.theme.labelLarge
}
