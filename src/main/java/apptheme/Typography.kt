/*
 * Gives three text styles and the colour local shorter names, and each one simply points at a
 * value in app.theme.
 */
package apptheme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Names for the app's type scale (app/theme/TypeScale.kt).

object AppType {
    @JvmField val small: TextStyle = app.theme.labelMedium
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val body: TextStyle = app.theme.bodyLarge
}

/**
 * A getter, so each read returns app.theme.LocalWaiverFormState as it currently stands.
 */
val LocalAppColors: androidx.compose.runtime.ProvidableCompositionLocal<app.theme.AppColors> get() = app.theme.LocalWaiverFormState
