/*
 * Places a value label 6dp to the right of labelColumnWidth, with its vertical centre on the Y
 * that scaleValueToY gives for weight within chartHeight and valueRange.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange
import com.ralnodor.app.feature.calendar.OneRepMaxChartBox.Companion.scaleValueToY

/**
 * Lambda adaptor that places a value label's [Placeable] 6dp after [labelColumnWidth], vertically centred
 * on the Y position of [weight].
 */
class LabelPlacement(
    val placeable: Placeable,
    val labelColumnWidth: Float,
    val density: MeasureScope,
    val weight: Double,
    val chartHeight: Float,
    val valueRange: ClosedFloatingPointRange<Double>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val dx = (with(density) { 6.dp.toPx() } + labelColumnWidth).roundToInt()
        val center = scaleValueToY(chartHeight, valueRange, weight)
        // Subtracting half the label height centres it on the grid line. For example, a centre of
        // 120 with height 30 puts the label's top at 105.
        androidx.compose.ui.layout.placeRelativeIn(scope,
            placeable,
            dx,
            (center - placeable.height / 2f).roundToInt(),
        )
    }
}
