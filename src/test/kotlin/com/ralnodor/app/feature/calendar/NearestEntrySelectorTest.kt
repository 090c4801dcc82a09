/*
 * Tests selectNearestEntry, which pairs chart points with entries by position and reports the id
 * of the entry whose point is closest in x to a touch. Ties go to the earlier point, and an empty
 * point list reports nothing.
 */
package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.db.WorkoutItemEntity
import geometry.ChartPoint
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NearestEntrySelectorTest {

    /**
     * Puts x's float bits in the upper 32 bits of the Long and leaves the lower 32 bits zero.
     */
    private fun point(x: Float) = ChartPoint(x.toRawBits().toLong() shl 32)

    private fun entry(id: String) =
        HistoryEntry(LocalDate.of(2026, 1, 1), WorkoutItemEntity(id = id, workoutId = "w"), "Day", null, null)

    private val entries = listOf(entry("a"), entry("b"), entry("c"))

    @Test
    fun touchingTheChartSelectsTheEntryNearestHorizontally() {
        val selected = mutableListOf<String>()
        // A touch at 62 is 52, 12 and 28 away from the three points, so the second entry, b, is
        // chosen.
        selectNearestEntry(listOf(point(10f), point(50f), point(90f)), { selected += it }, entries, 62f)
        assertEquals(listOf("b"), selected)
    }

    @Test
    fun aTieGoesToTheEarlierEntryAndNoPointsSelectNothing() {
        val selected = mutableListOf<String>()
        // A touch at 20 is 10 away from both 10 and 30, and the tie goes to a.
        selectNearestEntry(listOf(point(10f), point(30f), point(90f)), { selected += it }, entries, 20f)
        assertEquals(listOf("a"), selected)
        selected.clear()
        selectNearestEntry(emptyList(), { selected += it }, entries, 20f)
        assertTrue(selected.isEmpty())
    }
}
