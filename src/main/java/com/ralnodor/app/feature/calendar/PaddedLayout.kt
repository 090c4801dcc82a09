package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy that keeps the child at its own size and leaves positioning to MarkerLayoutLambda
 * using the offsets and size.
 */
class PaddedLayout(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val size: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Both minimums are dropped; the maximums stay as given.
        val unboundedHeight = constraints.copy(minWidth = 0, minHeight = 0)
        // With both minimums dropped, the child can be smaller than the incoming box in either
        // direction, and the layout adopts that size.
        val placeable = measurable.measure(unboundedHeight)
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = { MarkerLayoutLambda(scope, offsetX, offsetY, size, placeable)(this) },
        )
    }
}
