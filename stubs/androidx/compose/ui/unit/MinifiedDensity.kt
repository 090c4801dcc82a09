// Stands for androidx.compose.ui.unit.Density's members under their minified names: b0(dp) = toPx(dp).
@file:JvmName("MinifiedDensityKt")
package androidx.compose.ui.unit

/** toPx of a dp value given as a number or a Dp. */
fun Density.b0(dp: Any): Float = with(this) { minifiedDp(dp).toPx() }
