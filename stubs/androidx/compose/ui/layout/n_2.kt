// Stands for androidx.compose.ui.layout.LayoutCoordinates (minified name n_2), and the members callers use
// under their minified names: W(offset) = localToRoot (offsets packed in Longs), m() = size (packed).
@file:JvmName("MinifiedLayoutCoordinatesKt")
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Offset

typealias n_2 = LayoutCoordinates

/** localToRoot(relativeToLocal) */
fun LayoutCoordinates.W(relativeToLocal: Long): Long = localToRoot(Offset(relativeToLocal)).packedValue

/** getSize, packed */
fun LayoutCoordinates.m(): Long = size.packedValue
