// The members callers use on androidx.compose.ui.layout.LayoutCoordinates under their minified names:
// W(offset) = localToRoot (offsets packed in Longs, x in the high and y in the
// low 32 bits), m() = size (packed the same way).
@file:JvmName("MinifiedLayoutCoordinatesKt")
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Offset

/** localToRoot(relativeToLocal) */
fun LayoutCoordinates.W(relativeToLocal: Long): Long {
    val root = localToRoot(Offset(Float.fromBits((relativeToLocal ushr 32).toInt()), Float.fromBits(relativeToLocal.toInt())))
    return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** getSize, packed */
fun LayoutCoordinates.m(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
