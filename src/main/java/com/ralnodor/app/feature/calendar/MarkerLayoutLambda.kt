package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Places the popup centred on the anchor, kept at least 34 from either horizontal edge,
 * 24 above the anchor, or 24 below it when that would leave less than 10 above.
 */
class MarkerLayoutLambda(val density: MeasureScope, val minOffset: Float, val maxOffset: Float, val anchorY: Float, val placeable: Placeable) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = run { p1 as Placeable.PlacementScope
        // minOffset is clamped to [gutter, maxOffset − gutter]. min is applied last, so when that
        // range is narrower than two gutters the right bound wins.
        val gutter = with(density) { 34.dp.toPx() }; val center = min(max(minOffset, gutter), maxOffset - gutter)
        // If anchorY is 30, 30 − 24 = 6 is below 10, so the popup goes below at y = 54.
        val y = if (anchorY - with(density) { 24.dp.toPx() } < with(density) { 10.dp.toPx() }) { with(density) { 24.dp.toPx() } + anchorY } else { anchorY - with(density) { 24.dp.toPx() } }
        // Halving placeable.width and placeable.height centres the popup on (center, y) before rounding.
        androidx.compose.ui.layout.placeRelativeIn(p1, placeable, (center - placeable.width / 2f).roundToInt(), (y - placeable.height / 2f).roundToInt()) }
}
