package theme

import androidx.compose.ui.graphics.Color

/** The colour a swatch-styled glyph (the fist bump) is drawn in. */
class SwatchStyle(val color: Color)

/** Defaults to the app's lime accent. */
val SwatchStyleLocal = androidx.compose.runtime.staticCompositionLocalOf { SwatchStyle(Color(0xFFD4FF52)) }

/** What an avatar shows: a picture when there is one, else the initials of [label]. */
data class ImageSource(val bitmap: androidx.compose.ui.graphics.ImageBitmap? = null, val label: String = "")
