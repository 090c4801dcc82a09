/*
 * Measure policy for a date marker. The child is measured with no minimum width, and the layout
 * takes the child's own size. Placement is left to DateMarkerPlacement, which receives the dates,
 * dimensions, padding, amount, the placeable and the measure scope.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import java.time.LocalDate

class DateRangeLayout(
    @JvmField val startDate: LocalDate,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val padding: Float,
    @JvmField val endDate: LocalDate,
    @JvmField val amount: Double,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Only the minimum width is dropped; the other bounds stay as given.
        val passthroughConstraints = constraints.copy(minWidth = 0)
        val placeable = measurable.measure(passthroughConstraints)
        // Reporting the placeable's width and height keeps this node exactly as large as its
        // measured child.
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = DateMarkerPlacement(
                startDate,
                placeable,
                width,
                height,
                scope,
                padding,
                endDate,
                amount,
            ),
        )
    }
}
