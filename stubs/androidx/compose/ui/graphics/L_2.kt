// Builds an androidx.compose.ui.graphics.LinearGradient for Java callers: where they built one with its
// constructor (colors, stops, start, end, tileMode), they call L_2Kt.linearGradient with the same
// arguments: offsets packed in a Long (x high, y low 32 bits), tileMode 0 = Clamp,
// 1 = Repeated, 2 = Mirror, 3 = Decal.
@file:JvmName("L_2Kt")
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

@Suppress("UNCHECKED_CAST")
fun linearGradient(colors: List<*>, stops: List<*>?, start: Long, end: Long, tileMode: Int): LinearGradient {
    val from = Offset(Float.fromBits((start shr 32).toInt()), Float.fromBits(start.toInt()))
    val to = Offset(Float.fromBits((end shr 32).toInt()), Float.fromBits(end.toInt()))
    val mode = when (tileMode) {
        1 -> TileMode.Repeated
        2 -> TileMode.Mirror
        3 -> TileMode.Decal
        else -> TileMode.Clamp
    }
    val brush = if (stops == null) {
        Brush.linearGradient(colors as List<Color>, from, to, mode)
    } else {
        Brush.linearGradient(*(stops as List<Float>).zip(colors as List<Color>).toTypedArray(), start = from, end = to, tileMode = mode)
    }
    return brush as LinearGradient
}
