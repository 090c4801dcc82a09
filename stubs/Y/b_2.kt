// Stands for Density's Dp.toPx under R8's name (Y.b0, on what was minified Y.b_2): b0(dp) = toPx of a
// Dp handed over as its Float value.
@file:JvmName("MinifiedDensityKt")
package Y

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun Density.b0(dp: Float): Float = Dp(dp).toPx()
