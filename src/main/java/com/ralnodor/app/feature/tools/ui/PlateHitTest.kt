package com.ralnodor.app.feature.tools.ui

import app.lifting.Placed

/**
 * The placed plate a tap at ([x], [y]) picks, with the bar's axis at [axisY]; all in the layout's
 * units. Either sleeve counts (distance from the middle); only taps on the sleeve, more than 6 past
 * the collar and less than 6 past the end, pick the plate whose centre is nearest, and only within
 * half its radius plus 8 of the axis.
 */
fun PlateLayout.hitTest(x: Float, y: Float, axisY: Float): Placed? {
    val dx = Math.abs(x - halfSpan)
    val hit = 6f
    if (dx <= barHalfRadius + barSleeveLength - hit || dx >= totalLength + hit) return null
    val candidate = plates.minByOrNull { Math.abs(dx - (plateCenters[it.placementId] ?: 0f)) } ?: return null
    val reach = (plateRadii[candidate.placementId] ?: 0f) / 2 + 8
    return if (Math.abs(y - axisY) <= reach) candidate else null
}
