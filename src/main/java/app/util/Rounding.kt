package app.util

import math.roundHalfUp

/** Rounding for load steps. */
object Rounding {
    /** The nearest whole number, halves going up. */
    fun round(value: Double): Double = roundHalfUp(value)
}
