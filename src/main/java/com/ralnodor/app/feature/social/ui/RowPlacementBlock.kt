/*
 * Reads only the sizes and positions it is given and measures nothing itself.
 * ThreeSlotMeasurePolicy passes its start gap as gap, its fixed center height as secondHeight and
 * its full width as endX.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.Placeable

/**
 * 在高度为 maxHeight 的一行内垂直居中放置：first 靠左，second 与其间隔 gap，
 * third（可选）右对齐到 endX。
 */
class RowPlacementBlock(
    private val first: Placeable,
    private val maxHeight: Int,
    private val second: Placeable,
    private val gap: Int,
    private val secondHeight: Int,
    private val third: Placeable?,
    private val endX: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Integer division truncates toward zero: maxHeight 40 and first.height 25 give firstY 7.
        val firstY = (maxHeight - first.height) / 2
        androidx.compose.ui.layout.placeRelativeIn(scope, first, 0, firstY)
        val secondX = first.width + gap
        // Centering uses the passed secondHeight rather than second.height. If it is larger than
        // maxHeight, the y value goes negative: maxHeight 20 and secondHeight 30 give -5.
        val centeredY = (maxHeight - secondHeight) / 2
        androidx.compose.ui.layout.placeRelativeIn(scope, second, secondX, centeredY)
        // The local copy lets the null check smart-cast the nullable third.
        val rightPlaceable = third
        if (rightPlaceable != null) {
            // This aligns the right edge to endX: endX 300 and width 40 place it at x 260.
            val rightX = endX - rightPlaceable.width
            val centeredRightY = (maxHeight - rightPlaceable.height) / 2
            androidx.compose.ui.layout.placeRelativeIn(scope, rightPlaceable, rightX, centeredRightY)
        }
    }
}
