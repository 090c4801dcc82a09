/*
 * Reads the accessibility semantics of one calendar day cell by applying CalendarDayContent to a
 * bare SemanticsConfiguration, with no composition, and checks its state text and selection.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarDayContentTest {
    private val day = LocalDate.of(2026, 3, 9)

    private fun read(marks: MonthMarks, titles: List<String>, sessions: List<String>): SemanticsConfiguration =
        SemanticsConfiguration().also { CalendarDayContent(day, titles, sessions, marks, true)(it) }

    @Test
    fun aDoneDayReadsItsWorkoutsAndSessionsAsComplete() {
        // The second MonthMarks argument holds the done days. The day's workout titles and then
        // its sessions are joined after Complete: in that order.
        val marks = MonthMarks(emptyMap(), setOf(day), emptyMap(), emptyMap())
        val cell = read(marks, listOf("Squat Day"), listOf("Yoga"))
        assertEquals("Complete: Squat Day, Yoga", cell[SemanticsProperties.StateDescription])
        assertEquals(true, cell[SemanticsProperties.Selected])
    }

    @Test
    fun anEmptyDayReadsNoWorkoutEvenWhenMarkedDone() {
        val marks = MonthMarks(emptyMap(), setOf(day), emptyMap(), emptyMap())
        // With no titles or sessions, the done mark is not read out.
        assertEquals("No workout", read(marks, emptyList(), emptyList())[SemanticsProperties.StateDescription])
    }
}
