package fonts

import androidx.compose.ui.text.font.FontFamily

/** The app's font families: display is the brand family (app/theme/FontStyles.kt). */
object AppFonts {
    @JvmField val display: FontFamily = app.theme.brandFontFamily
}
