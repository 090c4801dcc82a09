/*
 * Builds the percent calculator's spoken summary. The max goes through scaledFraction and is
 * formatted, and each percent in the list goes through PercentResultFormatter. The results are
 * joined with commas into one sentence, which is handed to s_2.g with the semantics receiver.
 */
package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.scaledFraction
import math.roundHalfUp

internal class PercentCalculatorSummary(
    private val maxValue: Double,
    private val percents: List<Int>,
    private val unit: LoadUnit,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        val roundedMax = scaledFraction(maxValue, 0.25, 0.25)
        // Whole values print with no decimals. Others print with two decimals and trailing zeros
        // cut, so 102.5 gives "102.50" and then "102.5".
        val formattedMax = if (roundedMax == roundHalfUp(roundedMax)) {
            roundedMax.toLong().toString()
        } else {
            // Locale.US keeps the decimal separator a dot whatever the device locale is, so the
            // zero-stripping loop sees the expected text.
            var result = java.lang.String.format(java.util.Locale.US, "%.2f", roundedMax)
            while (result.endsWith("0")) {
                result = result.dropLast(1)
            }
            result
        }
        val percentsText = percents.joinToString(", ", transform = PercentResultFormatter(maxValue, unit))
        return androidx.compose.ui.semantics.s_2.g(
            semantics,
            "Percent calculator: of a $formattedMax max, $percentsText",
        )
    }
}
