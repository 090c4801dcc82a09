// Stands for Compose's Offset(x, y) factory (minified a.a_2.c): packs x into the high 32 bits and y
// into the low 32 bits of a packed Offset.
package a

import geometry.FloatPairs

object a_2 {
    @JvmStatic
    fun c(x: Float, y: Float): Long = FloatPairs.packFloatPair(x, y)
}
