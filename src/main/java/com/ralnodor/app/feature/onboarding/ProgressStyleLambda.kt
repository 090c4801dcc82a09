/*
 * Returns layer and semantics lambdas, each capturing one progress value; the existing scale block
 * maps progress 0 to 1 onto scale 0.7 to 1.0 and an 18 dp offset down to 0.
 */
package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.graphics.y
import androidx.compose.ui.graphics.r
import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.a
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.unit.dp

// Layer and semantics blocks driven by a progress value (0..1) that each one captures.
private fun progressScaleBlock(progress: Float): GraphicsLayerScope.() -> Unit = {
    val scale = 0.7f + progress * 0.3f
    val layer = this as GraphicsLayerScope
    layer.h(scale)
    layer.i(scale)
    layer.y(18.dp.toPx() * (1f - progress))
    layer.a(progress.coerceIn(0f, 1f))
}
/**
 * Scale falls from 2.2 at progress 0 to 1.0 at 1, and (1 - progress) * -6 rises from -6 to 0; the
 * origin is the left edge, vertical middle.
 */
private fun progressScaleXBlock(progress: Float): GraphicsLayerScope.() -> Unit = {
    val layer = this as GraphicsLayerScope
    layer.r(TransformOrigin(0f, 0.5f))
    val scale = 2.2f - progress * 1.2f
    layer.h(scale)
    layer.i(scale)
    layer.g((1f - progress) * -6f)
    layer.a(progress.coerceIn(0f, 1f))
}
/**
 * Progress is not clamped and the percentage truncates: 0.456 gives "Progress 45 percent", 1.2
 * gives 120.
 */
private fun progressSemanticsBlock(progress: Float): SemanticsPropertyReceiver.() -> Unit = {
    s_2.g(this, "Progress ${(progress.toFloat() * 100).toInt()} percent")
}
