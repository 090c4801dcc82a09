package com.ralnodor.app.feature.share

import android.graphics.Canvas

/**
 * The height and draw callbacks receive the same Int argument, so their values must match.
 */
internal class FlowItem(
    val weight: Float,
    val kind: FlowKind,
    val span: Int,
    val height: (Int) -> Float,
    val draw: (Canvas, Float, Int) -> Unit,
)
