// Stands for androidx.compose.ui.geometry.Rect (minified name G.d_2): b() = center, c() = the
// shorter side (minDimension).
@file:JvmName("MinifiedRectKt")
package G

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

fun Rect.b(): Offset = center

fun Rect.c(): Float = minDimension
