package com.ralnodor.app.feature.calendar

import math.roundHalfUp

/**
 * [value] rounded, halves up, to a whole number of [divisor] steps, then multiplied by [scale]:
 * with 0.25 and 0.25, 2.37 gives 2.25 and 2.38 gives 2.5.
 */
fun scaledFraction(value: Double, divisor: Double, scale: Double): Double = roundHalfUp(value / divisor) * scale
