/*
 * Supplies the measure step of a layout modifier that either crops vertical padding or lets a
 * child overhang its horizontal bounds, leaving the actual shift to OffsetPlacementLambda with a
 * matching mode.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Layout modifier body. Mode 0 trims [paddingDp] from the child's top and bottom; any other mode
 * widens the child by [paddingDp] and centers it horizontally in the available width.
 */
class LayoutOffsetLambda(
    val paddingDp: Dp,
    val mode: Int,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
        with(scope) {
            when (mode) {
                0 -> {
                    val offsetPx = paddingDp.roundToPx()
                    val resized = measurable.measure(constraints)
                    // A 100px child with an 8px offset reports height 84; the coercion keeps a
                    // child shorter than twice the offset from giving a negative height.
                    val croppedHeight = (resized.height - offsetPx * 2).coerceAtLeast(0)
                    // Placement mode 0 moves the child up by the offset, so equal slices fall
                    // outside the reported bounds at the top and bottom.
                    layout(resized.width, croppedHeight, placementBlock = OffsetPlacementLambda(resized, offsetPx, 0))
                }
                else -> {
                    val offsetPx = paddingDp.roundToPx()
                    val availableWidth = constraints.maxWidth
                    val widenedWidth = availableWidth + offsetPx
                    val resized = measurable.measure(constraints.copy(minWidth = widenedWidth, maxWidth = widenedWidth))
                    // With maxWidth 300px and offset 16px the child is forced to exactly 316px
                    // while the layout reports 300px; placement mode 2 shifts it left by 8px so
                    // the overflow splits evenly.
                    layout(availableWidth, resized.height, placementBlock = OffsetPlacementLambda(resized, offsetPx, 2))
                }
            }
        }
}
