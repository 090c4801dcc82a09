// Stands for androidx.compose.ui.geometry.Rect (minified name G.d_2): b() = center, c() = the
// shorter side (minDimension); the fields a_4 = left and b = top.
@file:JvmName("MinifiedRectKt")
package G

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

fun Rect.b(): Offset = center

fun Rect.c(): Float = minDimension

val Rect.a_4: Float get() = left

val Rect.b: Float get() = top
