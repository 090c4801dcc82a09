package com.ralnodor.app.feature.share

import android.graphics.Canvas

/**
 * The height and draw callbacks receive the same width, so their values must match.
 */
internal class FlowItem(
    val weight: Float,
    val kind: FlowKind,
    val span: Int,
    val height: (Float) -> Any?,
    val draw: (Float, Float, Float) -> Any?,
)
