/*
 * Measure policy for a label. The child is measured without a minimum width, and the layout adopts
 * the child's size. LabelPlacement positions it using the start offset, scale, spacing and value
 * range, together with the placeable and the measure scope.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.ranges.ClosedFloatingPointRange

class OffsetRangeLayout(
    @JvmField val startOffset: Float,
    @JvmField val scale: Double,
    @JvmField val spacing: Float,
    @JvmField val valueRange: ClosedFloatingPointRange<Double>,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Only the minimum width is dropped; the other bounds stay as given.
        val wrapped = constraints.copy(minWidth = 0)
        val placeable = measurable.measure(wrapped)
        // The node is exactly the child's measured size, so any offset applied to the label comes
        // from LabelPlacement.
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = LabelPlacement(
                placeable,
                startOffset,
                scope,
                scale,
                spacing,
                valueRange,
            ),
        )
    }
}
