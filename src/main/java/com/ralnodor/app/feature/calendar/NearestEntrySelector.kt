package com.ralnodor.app.feature.calendar

import geometry.ChartPoint
import kotlin.math.abs

// Selects the entry whose chart point lies horizontally closest to x.
fun selectNearestEntry(
    points: List<ChartPoint>,
    onSelect: (String) -> Unit,
    entries: List<HistoryEntry>,
    x: Float,
) {
    // Ties go to the lowest index, and empty points return without calling onSelect.
    val index = points.indices.minByOrNull { index -> abs(ChartPoint.x(points[index].packedValue) - x) } ?: return
    // Entries must be at least as long as points, since both lists share the index.
    onSelect(entries[index].item.id)
}

/** The x position of [change], for Java callers that cannot read the inline-class position. */
fun pointerX(change: androidx.compose.ui.input.pointer.PointerInputChange): Float = change.position.x
