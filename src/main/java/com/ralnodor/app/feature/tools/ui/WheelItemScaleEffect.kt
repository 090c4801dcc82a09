/*
 * Styles one wheel row by how far its center sits from the viewport's center, measured in
 * multiples of spacing and read anew on each layer update. Near rows stay full size and opaque,
 * while distant ones narrow, flatten slightly and fade. A row missing from the visible list is
 * treated as two spacings away.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs
import kotlin.math.min

class WheelItemScaleEffect(
    private val listState: LazyListState,
    private val spacing: Float,
    private val index: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val visibleItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        val center = listState.layoutInfo.viewportStartOffset + (listState.layoutInfo.viewportSize.height / 2f)
        val distance = if (visibleItem == null) {
            2f
        } else {
            // A row 30px off center with spacing 60 gives distance 0.5, and so scaleX 0.9, scaleY
            // 0.975 and alpha 0.85.
            abs((visibleItem.offset + (visibleItem.size / 2f)) - center) / spacing
        }
        // Capping at 2.2 keeps the smallest scaleX at 0.56, scaleY at 0.89 and alpha at 0.34; far
        // rows stop shrinking rather than collapsing.
        val eased = min(distance, 2.2f)
        layer.scaleX = 1f - (0.20f * eased)
        layer.scaleY = 1f - (0.05f * eased)
        layer.alpha = 1f - (eased * 0.30f)
    }
}
