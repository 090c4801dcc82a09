// Stands for androidx.compose.ui.graphics.Color (minified name y) as the decompiled code uses it: its
// companion colours (b = Black, c = White, f = Transparent), b(alpha, color) = copy(alpha = ...),
// h(color) = Color's toString, and y(packed) (box(packed) for Java) boxes a packed colour.
package androidx.compose.ui.graphics

import androidx.compose.ui.unit.minifiedColor

object y {
    @get:JvmStatic @get:JvmName("b") val b: Color = Color.Black
    @get:JvmStatic @get:JvmName("c") val c: Color = Color.White
    @get:JvmStatic @get:JvmName("f") val f: Color = Color.Transparent

    /** Color.copy(alpha = alpha) */
    @JvmStatic
    @JvmName("b")
    fun b(alpha: Float, color: Any): Color = minifiedColor(color).copy(alpha = alpha)

    /** Color.toString */
    @JvmStatic
    fun h(color: Any): String = minifiedColor(color).toString()

    /** Color.box: the Color of a packed value. */
    operator fun invoke(color: Any): Color = minifiedColor(color)

    /** Color.box for Java callers: the boxed Color of a packed value. */
    @JvmStatic
    @JvmName("box")
    fun box(color: Long): Color? = minifiedColor(color)

    /** Color.value for Java callers (field a on a boxed Color): the packed value as a long. */
    @JvmStatic
    fun a(color: Any?): Long = minifiedColor(color).value.toLong()
}

/** Color.Transparent, as Kotlin callers write y.f on the real Color. */
val Color.Companion.f: Color get() = Color.Transparent
