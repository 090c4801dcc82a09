package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.Placeable

/**
 * fixedItems 全部放在原点；offsetItems 偏移 (offsetX, offsetY) 放置。
 * mode 为 0 时 offsetItems 直接是 Placeable 列表，否则是 Placeable 列表的列表。
 */
class LayoutPlaceBlock(
    private val fixedItems: ArrayList<Placeable>,
    private val offsetItems: ArrayList<*>,
    private val offsetX: Int,
    private val offsetY: Int,
    private val mode: Int,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Both branches place every fixedItems entry at the origin first, then every offsetItems entry
     * at the same shared offset.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        when (mode) {
            0 -> {
                for (item in fixedItems) {
                    androidx.compose.ui.layout.placeRelativeIn(scope, item, 0, 0)
                }
                for (item in offsetItems) {
                    // In mode 0 each element must itself be a Placeable; passing a list of lists here
                    // throws ClassCastException.
                    androidx.compose.ui.layout.placeRelativeIn(scope, item as Placeable, offsetX, offsetY)
                }
            }
            else -> {
                for (item in fixedItems) {
                    androidx.compose.ui.layout.placeRelativeIn(scope, item, 0, 0)
                }
                for (items in offsetItems) {
                    // In any non-zero mode each element must be a List, and an empty inner list
                    // places nothing.
                    for (item in items as List<*>) {
                        androidx.compose.ui.layout.placeRelativeIn(scope, item as Placeable, offsetX, offsetY)
                    }
                }
            }
        }
    }
}
