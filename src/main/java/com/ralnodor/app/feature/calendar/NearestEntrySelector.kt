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
    val index = points.indices.minByOrNull { index -> abs(points[index].x - x) } ?: return
    // Entries must be at least as long as points, since both lists share the index.
    onSelect(entries[index].item.id)
}
