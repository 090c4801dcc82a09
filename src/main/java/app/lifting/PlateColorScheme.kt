package app.lifting

import androidx.compose.ui.graphics.Color
import colors.colorFromRgb

/** A plate's fill, edge and label colors, each given as 0xRRGGBB. */
data class PlateColorScheme(val fillRgb: Long, val edgeRgb: Long, val labelRgb: Long) {
    val fill: Color get() = colorFromRgb(fillRgb)
    val edge: Color get() = colorFromRgb(edgeRgb)
    val label: Color get() = colorFromRgb(labelRgb)
}
