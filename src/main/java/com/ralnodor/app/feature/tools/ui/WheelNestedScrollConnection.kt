package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Takes whatever scroll and fling the wheel leaves over, so a wheel reaching its end never scrolls
 * the screen around it (what NoOpNestedScrollConnection does under the minified interface).
 */
object WheelNestedScrollConnection : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = available

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}
