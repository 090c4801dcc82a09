package palette

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import app.theme.LocalWaiverFormState

// The brand screens' names for the theme's colours and the hex helpers.

typealias GymColors = AppColors

object PaletteLocals {
    @JvmField val LocalPalette: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
}

/** An opaque colour from 0xRRGGBB. */
fun rgb(rgb: Int): Color = Color(0xFF000000.toInt() or (rgb and 0xFFFFFF))
fun rgb(rgb: Long): Color = Color(0xFF000000L or (rgb and 0xFFFFFFL))

object ColorFormat {
    /** "#RRGGBB" of a colour, or null for none. */
    @JvmStatic
    fun toHexOrNull(color: Color?): String? = color?.let { String.format("#%06X", it.toArgb() and 0xFFFFFF) }

    @JvmStatic
    fun toHexOrNull(hex: String?): String? = app.theme.AppIconCatalog.normalizeHex(hex)
}
