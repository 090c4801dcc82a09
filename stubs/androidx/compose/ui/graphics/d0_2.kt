// androidx.compose.ui.graphics.SolidColor for Java callers, which cannot call
// its constructor taking a Color, build it with solidColor(packed colour).
@file:JvmName("MinifiedSolidColorKt")
package androidx.compose.ui.graphics

import androidx.compose.ui.unit.minifiedColor

fun solidColor(color: Long): SolidColor = SolidColor(minifiedColor(color))
