package com.ralnodor.app.feature.share

/**
 * The height and draw callbacks receive the same width, so their values must match.
 */
internal class FlowItem(
    val gap: Float,
    val kind: FlowKind,
    val index: Int,
    height: (Float) -> Any?,
    val draw: (Float, Float, Float) -> Any?,
) {
    // The callbacks are mostly Java function objects handing back a boxed Float.
    val measure: (Float) -> Float = { width -> height(width) as Float }
}
