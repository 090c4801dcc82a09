/*
 * Turns one percent of the max into text such as "70 percent is 95", rounding the load to a plate
 * step for the unit.
 */
package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.data.model.LoadUnit
import math.roundHalfUp

internal class PercentResultFormatter(
    private val max: Double,
    private val unit: LoadUnit,
) : Function1<Int, String> {
    override fun invoke(pctInt: Int): String {
        // Pounds step by 5; every other unit steps by 2.5.
        val step = if (unit == LoadUnit.Lb) 5.0 else 2.5
        val calcRaw = max * pctInt.toDouble() / 100.0
        // Rounds to the nearest step, then to a quarter. With max 137 kg at 70%: 95.9 / 2.5 =
        // 38.36, which rounds to 38, giving 95.0, and 95.0 / 0.25 = 380 gives 95.
        val calc = roundHalfUp(roundHalfUp(calcRaw / step) * step / 0.25) * 0.25
        val formatted = if (calc == roundHalfUp(calc)) {
            calc.toLong().toString()
        } else {
            var result = java.lang.String.format(java.util.Locale.US, "%.2f", calc)
            while (result.endsWith("0")) result = result.dropLast(1)
            result
        }
        return "$pctInt percent is $formatted"
    }
}
