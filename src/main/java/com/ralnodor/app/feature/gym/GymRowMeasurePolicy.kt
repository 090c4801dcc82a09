package com.ralnodor.app.feature.gym

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.theme.Dimens

/** Lays the children out in one row of equal cells, or stacks them at full width
 *  when one of them does not fit its cell. */
class GymRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val spacingPx = Dimens.spacing.roundToPx()
        val maxWidth = constraints.maxWidth
        // At least 1, so an empty child list does not divide by zero.
        val count = maxOf(measurables.size, 1)
        // E.g. maxWidth 1000, spacing 16, three children: (1000 - 32) / 3 = 322 px per cell.
        val prodSafeCellWidth = (maxWidth - spacingPx * (count - 1)) / count
        // Wrap if any child's intrinsic width exceeds its share of the row.
        val needsWrap = measurables.isNotEmpty() &&
            measurables.any { it.maxIntrinsicWidth(Int.MAX_VALUE) > prodSafeCellWidth }
        return if (!needsWrap) {
            // Every cell gets the tallest child's height at the cell width, so the row cells line
            // up.
            val rowHeight = measurables.maxOfOrNull { it.maxIntrinsicHeight(prodSafeCellWidth) } ?: 0
            val placeables = measurables.map {
                it.measure(Constraints.fixed(prodSafeCellWidth, rowHeight))
            }
            layout(maxWidth, rowHeight) {
                val step = prodSafeCellWidth + spacingPx
                placeables.forEachIndexed { i, p -> p.placeRelative(i * step, 0) }
            }
        } else {
            val placeables = measurables.map {
                // When stacked, each child is forced to the full row width.
                it.measure(Constraints(minWidth = maxWidth, maxWidth = maxWidth))
            }
            // Spacing sits only between children, never after the last one.
            val totalHeight = placeables.sumOf { it.height } + spacingPx * (placeables.size - 1).coerceAtLeast(0)
            layout(maxWidth, totalHeight) {
                var y = 0
                placeables.forEach { p -> p.placeRelative(0, y); y += (p.height + spacingPx) }
            }
        }
    }
}
