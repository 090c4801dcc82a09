// Stands for R8's merged holder of the Brush companion's builders (minified name T_2), as callers use
// them: f(stops, start, end, tileMode) = Brush.linearGradient(vararg colorStops), g(colors, center,
// radius, mask) = Brush.radialGradient(colors), i(colors, startY, endY, mask) =
// Brush.verticalGradient(colors), j(stops, startY, endY, mask) = Brush.verticalGradient(vararg
// colorStops). Offsets come packed in a Long (x high, y low 32 bits); the mask marks defaulted
// parameters (bit = parameter index).
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

object T_2 {
    private fun offset(packed: Long) =
        Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    private fun tileMode(value: Int) = when (value) {
        1 -> TileMode.Repeated
        2 -> TileMode.Mirror
        3 -> TileMode.Decal
        else -> TileMode.Clamp
    }

    @Suppress("UNCHECKED_CAST")
    private fun stops(stops: Array<*>) = (stops as Array<Pair<Float, Color>>)

    @JvmStatic
    fun f(stops: Array<*>, start: Long, end: Long, tileMode: Int): Brush =
        Brush.linearGradient(*stops(stops), start = offset(start), end = offset(end), tileMode = tileMode(tileMode))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(colors: List<*>, center: Long, radius: Float, mask: Int): Brush = Brush.radialGradient(
        colors as List<Color>,
        center = if (mask and 2 != 0) Offset.Unspecified else offset(center),
        radius = if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius,
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(colors: List<*>, startY: Float, endY: Float, mask: Int): Brush = Brush.verticalGradient(
        colors as List<Color>,
        startY = if (mask and 2 != 0) 0f else startY,
        endY = if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
    )

    @JvmStatic
    fun j(stops: Array<*>, startY: Float, endY: Float, mask: Int): Brush = Brush.verticalGradient(
        *stops(stops),
        startY = if (mask and 2 != 0) 0f else startY,
        endY = if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
    )
}
