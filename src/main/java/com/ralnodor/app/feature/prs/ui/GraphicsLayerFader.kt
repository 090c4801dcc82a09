/*
 * A graphics-layer block that passes one value to y and another to j on the layer scope, and both
 * values depend on whether the item is expanded.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.h
import androidx.compose.ui.graphics.j
import androidx.compose.ui.graphics.y

class GraphicsLayerFader(
    private val expanded: Boolean,
    private val progressState: androidx.compose.runtime.MutableFloatState?,
    private val kind: Int
) : (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: androidx.compose.ui.graphics.GraphicsLayerScope) {
        // When expanded, progressState must be non-null or the cast throws; when collapsed it is
        // not read and 0 is used.
        val alpha = if (expanded) (progressState as androidx.compose.runtime.MutableFloatState).h() else 0f

        val layerScope = graphicsLayer as androidx.compose.ui.graphics.GraphicsLayerScope
        layerScope.y(alpha)
        // Passes 8 when expanded and 0 otherwise.
        layerScope.j(if (expanded) 8f else 0f)
    }
}
