package colors

import androidx.compose.ui.graphics.Color

/** An opaque colour from 0xRRGGBB. */
fun colorFromRgb(rgb: Long): Color = Color(0xFF000000L or (rgb and 0xFFFFFFL))
