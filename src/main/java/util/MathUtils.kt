/*
 * Rounds a Double toward negative infinity with kotlin.math.floor: -1.5 gives -2.0.
 */
package util

object MathUtils {
    @JvmStatic
    fun floor(value: Double): Double = kotlin.math.floor(value)
}
