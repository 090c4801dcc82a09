package com.ralnodor.app.ui.components

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * Graphics layer of the pull-to-refresh logo: fades and scales it with the pull
 * or, while refreshing, with the pulse [fraction], and centers it in the
 * indicator area.
 */
internal class RefreshLayerBlock(private val state: PullToRefreshState, private val refreshing: Boolean, val density: Density, val isSettled: Boolean, private val fraction: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val thresholdPx = graphicsLayer.density * ThresholdDp.value
        // Negative fractions clamp to 0, so a fraction of 1 at density 2 gives 144 px.
        val distancePx = state.distanceFraction.coerceAtLeast(0f) * thresholdPx
        // The indicator area follows the pull, or has a fixed height while refreshing.
        val containerPx = if (refreshing) graphicsLayer.density * RefreshingHeightDp.value else distancePx
        // Fade in between 16dp and 60dp of pull.
        val fireAlpha = if (refreshing) 1f
            else ((distancePx - with(density) { 16.dp.toPx() }) / with(density) { 44.dp.toPx() }).coerceIn(0f, 1f)
        // Stretch once the pull passes 70% of the threshold, unless refreshing or settled.
        val visualFraction = if (isSettled || refreshing) {
            // The stretch input ranges from 0 to 1.2, so scaleX drops to 0.88 and scaleY grows to
            // 1.36 at most.
            0f
        } else {
            (state.distanceFraction - 0.7f).coerceIn(0f, 1.2f)
        }
        graphicsLayer.alpha = fireAlpha
        graphicsLayer.transformOrigin = TransformOrigin(0.5f, 1f)
        // Grows from 0.6 at alpha 0 to 1 at full alpha. E.g. a pull of 38dp gives alpha 0.5 and
        // scale 0.8.
        val scale = fireAlpha * 0.4f + 0.6f
        // While refreshing, a pulse of 0 to 1 widens the logo from 0.98 to 1.06.
        graphicsLayer.scaleX = (if (refreshing) 0.98f + 0.08f * fraction else 1f - 0.1f * visualFraction) * scale
        // While refreshing, a pulse of 0 to 1 lowers the height from 1.04 to 0.90.
        graphicsLayer.scaleY = scale * (if (refreshing) 1.04f - 0.14f * fraction else 1f + 0.3f * visualFraction)
        // Centers the logo vertically, and stays at 0 while the area is shorter than the logo.
        graphicsLayer.translationY =
            (((containerPx - graphicsLayer.density * IndicatorSizeDp.value) / 2).coerceAtLeast(0f))
        // While refreshing, lift the logo by up to 4dp with the pulse.
        if (refreshing && !isSettled) {
            // A pulse of 0 lifts the logo the full 4dp, and a pulse of 1 does not lift it.
            graphicsLayer.translationY -= (1f - fraction) * (graphicsLayer.density * 4)
        }
    }
}
