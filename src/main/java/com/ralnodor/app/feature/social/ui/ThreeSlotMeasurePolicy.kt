/*
 * Lays out one row by handling the optional third measurable first, the first one next and the
 * second one last. The order matters because the third's width plus a start gap is reserved before
 * the first gets its width limit, and the second gets whatever width remains. The sizes then go to
 * RowPlacementBlock, which positions all three. At least two measurables are required, since
 * indices 0 and 1 are read directly.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.C
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * 三槽横向布局：第 0 项靠左，第 2 项（可选）靠右，第 1 项以固定宽高填满两者之间的剩余宽度。
 * 所有 intrinsic 尺寸均返回 0。
 */
class ThreeSlotMeasurePolicy(
    private val startGap: Float,
    private val endGap: Float,
    private val minHeight: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        measureConstraints: Constraints
    ): MeasureResult {
        val startGapPx = startGap.dp.roundToPx()
        val endGapPx = endGap.dp.roundToPx()
        // The center's height is at least 1 px even when minHeight rounds to 0 or below.
        val clampedMinHeight = maxOf(1, minHeight.dp.roundToPx())
        val maxWidth = measureConstraints.maxWidth
        val rightPlaceable = measurables.getOrNull(2)?.C(Constraints(maxWidth = maxWidth))
        // With a third item 40 wide and startGapPx 8, this is 48; without a third item it is 0.
        val reservedFixedWidth = rightPlaceable
            ?.width
            ?.plus(startGapPx)
            ?: 0
        // The first item's limit also subtracts endGapPx. With maxWidth 300, both gaps 8 and the
        // reserve 48, the limit is 236.
        val leftPlaceable = measurables[0].C(
            Constraints(maxWidth = (maxWidth - reservedFixedWidth - startGapPx - endGapPx).coerceAtLeast(0))
        )
        // endGapPx is not subtracted here. Continuing the example with a first item 100 wide, the
        // center is 144 wide and starts at 108, and the third starts at 260, so the center and the
        // third are separated by startGapPx.
        val centerWidth = (maxWidth - leftPlaceable.width - startGapPx - reservedFixedWidth)
            .coerceAtLeast(0)
        val centerMeasurable = measurables[1]
        if (centerWidth < 0 || clampedMinHeight < 0) {
            throw IllegalArgumentException("width($centerWidth) and height($clampedMinHeight) must be >= 0")
        }
        val centerPlaceable = centerMeasurable.C(
            Constraints(centerWidth, centerWidth, clampedMinHeight, clampedMinHeight)
        )
        // The row height comes only from the first and third items. A center taller than that
        // overflows the row, and RowPlacementBlock gives it a negative y.
        val totalHeight = maxOf(leftPlaceable.height, rightPlaceable?.height ?: 0)
        // The reported width is always maxWidth, whatever the children's widths.
        return layout(
            maxWidth,
            totalHeight,
            placementBlock = RowPlacementBlock(leftPlaceable, totalHeight, centerPlaceable, startGapPx, clampedMinHeight, rightPlaceable, maxWidth)
        )
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return 0
    }
}
