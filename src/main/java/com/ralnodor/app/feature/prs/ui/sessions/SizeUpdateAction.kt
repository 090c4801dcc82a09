/*
 * Builds layout callbacks that write a node's vertical offset and its height into int states.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

import kotlin.math.roundToInt

/**
 * The offset is the node's y position within its parent, rounded to an int; with no parent it is
 * 0.
 */
internal fun positionTracker(offsetState: MutableIntState): (LayoutCoordinates) -> Unit = { coordinates ->
    val parent = coordinates.parentLayoutCoordinates
    offsetState.intValue = (parent?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero).y.roundToInt()
}

internal fun heightTracker(heightState: MutableIntState): (IntSize) -> Unit = { size ->
    heightState.intValue = size.height
}
