package com.ralnodor.app.feature.gym

import androidx.compose.ui.layout.Placeable

/** Places the children side by side in equal cells of [cellWidth], [spacing] apart. */
class FlowRowPlacer(
    val placeables: ArrayList<Placeable>,
    val cellWidth: Int,
    val spacing: Int,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Cell i starts at i * (cellWidth + spacing); with 100 and 8, the third child sits at x = 216.
     * All children sit at y = 0.
     */
    override fun invoke(layout: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            with(layout) { placeable.placeRelative((cellWidth + spacing) * index, 0) }
        }
    }
}
