package com.ralnodor.app.feature.calendar

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.GraphicsLayerScope
import refresh.RefreshOffset

/**
 * Graphics layer of pull-to-refresh content: moves the content down with the pull, or holds it at
 * the refreshing offset while [refreshing]. [kind] names the screen that uses it.
 */
class RefreshLayerBlock(
    private val offset: RefreshOffset,
    private val state: PullToRefreshState,
    private val refreshing: Boolean,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // A negative fraction (pushing up) leaves the content in place.
        layer.translationY = if (refreshing) offset.refreshingPx else state.distanceFraction.coerceAtLeast(0f) * offset.pullPx
    }
}
