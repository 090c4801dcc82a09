/*
 * Places a measured child with a fixed pixel shift as the placement step of LayoutOffsetLambda:
 * modes 0 and 1 shift it upward, any other mode leftward.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.Placeable

class OffsetPlacementLambda(
    val placeable: Placeable,
    val offset: Int,
    val mode: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(at: Placeable.PlacementScope) {
        with(at) {
            when (mode) {
                0 -> {
                    placeable.place(0, -offset)
                }
                1 -> {
                    placeable.place(0, -offset)
                }
                else -> {
                    // Half the offset, so a child widened by the offset overhangs both edges
                    // equally; odd offsets truncate toward zero.
                    placeable.place(-offset / 2, 0)
                }
            }
        }
    }
}
