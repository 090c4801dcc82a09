/*
 * Checks WorkoutShareContent's text helpers: the byLine summary, the cap in takeLines with its
 * overflow count, and the way lineText joins a line's detail and load. The default locale is
 * forced to US for each test and restored afterwards, because the volume figure is formatted with
 * digit grouping.
 */
package com.ralnodor.app.feature.share

import java.time.LocalDate
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class WorkoutShareContentTest {
    private val saved = Locale.getDefault()

    @Before
    fun locale() {
        Locale.setDefault(Locale.US)
    }

    @After
    fun restore() {
        Locale.setDefault(saved)
    }

    /**
     * Only the counts, the volume and the lines vary, and every other field is fixed.
     */
    private fun content(sets: Int, reps: Int, volume: Double, lines: List<ShareLine> = emptyList()) = WorkoutShareContent(
        title = "Leg day",
        date = LocalDate.of(2026, 3, 2),
        notes = "",
        byline = null,
        lines = lines,
        totalSets = sets,
        totalReps = reps,
        volume = volume,
        unit = "kg",
        topSet = null,
        prs = emptyList(),
        bodyParts = emptyList(),
        athleteName = null,
    )

    @Test
    fun theCardsSummaryLineJoinsSetsRepsAndVolume() {
        // 1249.6 rounds to 1,250, and one set or one rep uses the singular word. Zero or negative
        // volume and zero reps drop out. With zero sets the line is empty even when there are ten
        // reps.
        assertEquals("3 sets · 24 reps · 1,250 kg", content(3, 24, 1249.6).byLine)
        assertEquals("1 set · 1 rep", content(1, 1, 0.0).byLine)
        assertEquals("2 sets", content(2, 0, -5.0).byLine)
        assertEquals("", content(0, 10, 0.0).byLine)
    }

    @Test
    fun linesAreCappedAndTheRestCounted() {
        val lines = (1..10).map { ShareLine("Lift $it", null, null, null) }
        // Ten lines capped at 6 leave 4 over, and four lines under the cap leave 0.
        val (shown, over) = content(1, 1, 0.0, lines).takeLines(6)
        assertEquals(6, shown.size)
        assertEquals(4, over)
        assertEquals(0, content(1, 1, 0.0, lines.take(4)).takeLines(6).second)
    }

    @Test
    fun aLineShowsItsDetailAndLoadTogether() {
        assertEquals("3×5 @ 100 kg", WorkoutShareContent.lineText(ShareLine("Squat", "3×5", "100 kg", null), " @ "))
        assertEquals("100 kg", WorkoutShareContent.lineText(ShareLine("Squat", null, "100 kg", null), " @ "))
        assertEquals("", WorkoutShareContent.lineText(ShareLine("Squat", null, null, null), " @ "))
    }
}
