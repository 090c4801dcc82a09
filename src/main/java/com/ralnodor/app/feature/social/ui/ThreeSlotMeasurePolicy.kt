package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.D_2
import androidx.compose.ui.layout.C
import androidx.compose.ui.layout.E_2
import androidx.compose.ui.layout.F_2
import androidx.compose.ui.layout.G_2
import androidx.compose.ui.layout.k_2

/**
 * 三槽横向布局：第 0 项靠左，第 2 项（可选）靠右，第 1 项以固定宽高填满两者之间的剩余宽度。
 * 所有 intrinsic 尺寸均返回 0。
 */
class ThreeSlotMeasurePolicy(
    private val startGap: Float,
    private val endGap: Float,
    private val minHeight: Float,
) : E_2 {
    override fun G_2.f(
        measurables: List<D_2>,
        measureConstraints: Long
    ): F_2 {
        val startGapPx = l0(startGap)
        val endGapPx = l0(endGap)
        // The center height is always at least 1 px, even when minHeight converts to 0 or less.
        val clampedMinHeight = maxOf(1, l0(minHeight))
        val maxWidth = Y.a_2.h(measureConstraints)
        // The third slot is optional through getOrNull, but indices 0 and 1 must exist.
        val rightPlaceable = measurables.getOrNull(2)?.C(R2.a_2.d(0, maxWidth, 0, 13))
        // Right item width plus one start gap, or 0 without a right item; e.g. 48 + 8 reserves 56.
        val reservedFixedWidth = rightPlaceable
            ?.a_4
            ?.plus(startGapPx)
            ?: 0
        // Both gaps and the reserve come off the left item's bound, floored at 0.
        val leftPlaceable = measurables[0].C(
            R2.a_2.d(0, (maxWidth - reservedFixedWidth - startGapPx - endGapPx).coerceAtLeast(0), 0, 13)
        )
        // E.g. maxWidth 360, left 100, startGapPx 8, reserve 56 leave a center width of 196.
        val centerWidth = (maxWidth - leftPlaceable.a_4 - startGapPx - reservedFixedWidth)
            .coerceAtLeast(0)
        val centerMeasurable = measurables[1]
        if (centerWidth < 0 || clampedMinHeight < 0) {
            e4.h.k0("width($centerWidth) and height($clampedMinHeight) must be >= 0")
        }
        val centerPlaceable = centerMeasurable.C(
            R2.a_2.w(centerWidth, centerWidth, clampedMinHeight, clampedMinHeight)
        )
        // Row height uses only the left and right items; the center's fixed height is not
        // included.
        val totalHeight = maxOf(leftPlaceable.b, rightPlaceable?.b ?: 0)
        return G_2.Z(
            this,
            maxWidth,
            totalHeight,
            RowPlacementBlock(leftPlaceable, totalHeight, centerPlaceable, startGapPx, clampedMinHeight, rightPlaceable, maxWidth)
        )
    }

    override fun k_2.g(measurables: List<*>, size: Int): Int {
        return 0
    }

    override fun k_2.h(measurables: List<*>, size: Int): Int {
        return 0
    }

    override fun k_2.i(measurables: List<*>, size: Int): Int {
        return 0
    }

    override fun k_2.j(measurables: List<*>, size: Int): Int {
        return 0
    }
}
