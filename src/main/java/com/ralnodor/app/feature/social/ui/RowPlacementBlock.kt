package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.b
import androidx.compose.ui.layout.a_4
import androidx.compose.ui.layout.S_2
import androidx.compose.ui.layout.T_2

/**
 * 在高度为 maxHeight 的一行内垂直居中放置：first 靠左，second 与其间隔 gap，
 * third（可选）右对齐到 endX。
 */
class RowPlacementBlock(
    private val first: T_2,
    private val maxHeight: Int,
    private val second: T_2,
    private val gap: Int,
    private val secondHeight: Int,
    private val third: T_2?,
    private val endX: Int,
) : (S_2) -> Unit {
    override fun invoke(scope: S_2) {
        // Integer division truncates toward zero: maxHeight 40 and first.b 25 give firstY 7.
        val firstY = (maxHeight - first.b) / 2
        androidx.compose.ui.layout.placeRelativeIn(scope, first, 0, firstY)
        val secondX = first.a_4 + gap
        // Centering uses the passed secondHeight, not a value read from second, so callers must
        // keep them equal.
        val centeredY = (maxHeight - secondHeight) / 2
        androidx.compose.ui.layout.placeRelativeIn(scope, second, secondX, centeredY)
        val rightPlaceable = third
        if (rightPlaceable != null) {
            // The right edge of third lands exactly at endX; a third wider than endX gets a
            // negative x.
            val rightX = endX - rightPlaceable.a_4
            val centeredRightY = (maxHeight - rightPlaceable.b) / 2
            androidx.compose.ui.layout.placeRelativeIn(scope, rightPlaceable, rightX, centeredRightY)
        }
    }
}
