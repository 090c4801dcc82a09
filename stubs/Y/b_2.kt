// Stands for androidx.compose.ui.unit.Density (minified name Y.b_2): b0(dp) = toPx of a Dp handed
// over as its Float value.
@file:JvmName("MinifiedDensityKt")
package Y

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

typealias b_2 = Density

fun Density.b0(dp: Float): Float = Dp(dp).toPx()
