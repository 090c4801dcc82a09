package math

import kotlin.math.floor

/** Rounds to the nearest whole number, halves going up: 2.5 gives 3.0 and -2.5 gives -2.0. */
fun roundHalfUp(value: Double): Double = floor(value + 0.5)
