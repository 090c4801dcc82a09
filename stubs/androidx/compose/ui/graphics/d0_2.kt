// Stands for androidx.compose.ui.graphics.SolidColor (minified name d0_2); Java callers, which cannot call
// its constructor taking a Color, build it with solidColor(packed colour).
@file:JvmName("MinifiedSolidColorKt")
package androidx.compose.ui.graphics

import androidx.compose.ui.unit.minifiedColor

typealias d0_2 = SolidColor

fun solidColor(color: Long): SolidColor = SolidColor(minifiedColor(color))
