// Shared by the stubs of minified Compose names: decompiled callers pass Dp, Color and TextUnit values
// in their unboxed forms (a float or int literal, a packed long) or boxed; these read either form.
@file:JvmName("MinifiedArgsKt")
package androidx.compose.ui.unit

import androidx.compose.ui.graphics.Color

/** A Dp given as a Dp or as a number of dp. */
fun minifiedDp(value: Any?): Dp = when (value) {
    is Dp -> value
    is Number -> Dp(value.toFloat())
    null -> Dp.Unspecified
    else -> throw IllegalArgumentException("not a Dp: $value")
}

/** A Color given as a Color or as its packed long value. */
fun minifiedColor(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    null -> Color.Unspecified
    else -> throw IllegalArgumentException("not a Color: $value")
}

/** A TextUnit given as a TextUnit or as its packed long value (unit type in bits 32-39). */
fun minifiedTextUnit(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> {
        val size = Float.fromBits((value and 0xFFFFFFFFL).toInt())
        when (value and 0xFF00000000L) {
            0x100000000L -> size.sp
            0x200000000L -> size.em
            else -> TextUnit.Unspecified
        }
    }
    is Int -> value.sp
    null -> TextUnit.Unspecified
    else -> throw IllegalArgumentException("not a TextUnit: $value")
}
