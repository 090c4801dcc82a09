// Stands for an R8-merged helper holder (util.Asn1Utils) as the tools' gradients call it:
// rgbToColor(rgb) is the opaque Color of 0xRRGGBB (palette's rgb), a packed long for Java callers;
// normalize(rgb) is that Color's packed value, as the plate colour triple (app.lifting.LongTriple) keeps it.
package util

import androidx.compose.ui.graphics.Color

object Asn1Utils {
    @JvmStatic
    @JvmName("rgbToColor")
    fun rgbToColor(rgb: Long): Color = palette.rgb(rgb)

    @JvmStatic
    fun normalize(rgb: Long): Long = rgbToColor(rgb).value.toLong()
}
