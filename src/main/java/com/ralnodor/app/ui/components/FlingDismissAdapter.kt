package com.ralnodor.app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * The nested-scroll connection around a [FlingDismissConnection]: each pre-scroll is handed to its
 * L with the source as an int (1 for user input) and the offset packed x-high, y-low; it consumes
 * nothing.
 */
internal fun FlingDismissConnection.asNestedScrollConnection(): NestedScrollConnection = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val packed = (available.x.toRawBits().toLong() shl 32) or (available.y.toRawBits().toLong() and 0xFFFFFFFFL)
        L(if (source == NestedScrollSource.UserInput) 1 else 2, packed)
        return Offset.Zero
    }
}
