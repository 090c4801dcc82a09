package com.ralnodor.app.feature.tools.ui

/**
 * Where the bar's parts fall on the canvas, in pixels: the bar's centre, half the shaft, the inner
 * collar, one sleeve and the span of one side's plates.
 */
data class BarLayout(
    val centerX: Float,
    val halfShaftLength: Float,
    val collarWidth: Float,
    val sleeveLength: Float,
    val plateSpan: Float,
)
