package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt
import sizes.PackedSize

/** Placement for the paged grid: stacks each column's placeables top to bottom at the column's page
 *  and slot, shifted left by the current scroll offset. */
internal class GridPlacement(
    private val packedSize: Long,
    private val grid: TableColumnLayout,
    private val scale: () -> Any?,
    private val placeables: ArrayList<Placeable>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val placeScope = p1 as Placeable.PlacementScope
        val rowHeight = PackedSize.width(packedSize) + grid.padding
        // Scroll offset in pixels.
        val pageX = (scale() as Number).toFloat().times(rowHeight).roundToInt()
        grid.columns.forEachIndexed { idx, col ->
            val col2 = col as List<*>
            // Page is idx / minWidth, slot is idx % minWidth. With minWidth 2 and idx 3: page 1,
            // slot 1, so x = rowHeight + maxWidth + padding - pageX. A minWidth of zero throws.
            val x = idx / grid.minWidth * rowHeight + idx % grid.minWidth * (grid.maxWidth + grid.padding) - pageX
            var y = 0
            for (index in col2) {
                val num = index as Number
                val col3 = num.toInt()
                // Out-of-range indices are skipped without advancing y.
                val placeable = placeables.getOrNull(col3) ?: continue
                with(placeScope) { placeable.place(x.roundToInt(), y) }
                y += placeable.height
            }
        }
    }
}
