package util

import kotlin.math.floor

object Numbers {
    /** The whole part of [value], rounded toward negative infinity. */
    @JvmStatic
    fun wholePart(value: Double): Double = floor(value)
}
