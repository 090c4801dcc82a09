/*
 * Checks that loading a team's results for one metric returns only that metric's entries for an
 * athlete. One fresh account logs a sprint result and a jump result and flushes them. A second
 * fresh account then signs in and loads results for the athlete's id, filtered to the sprint key
 * alone. The test expects exactly the sprint value and no team-load failure in the store's status.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.TeamResultsStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamResultsStoreTest {
    private val sprint = PerformanceMetric("sprint.40yd", "40 yd sprint", PerformanceCategory.Speed, PerformanceInputStyle.Seconds, PerformanceBetter.Lower)
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    @Test
    fun coachLoadsTheTeamsResultsForOneMetric() {
        val athlete = signInFreshUser()
        PerformanceStore.addResult(sprint, 5.01, LocalDate.of(2026, 2, 1), null)!!
        PerformanceStore.addResult(jump, 60.0, LocalDate.of(2026, 2, 1), null)!!
        // Awaited through onMain so the flush finishes before the second sign-in changes the
        // current account.
        onMain { PerformanceStore.flush() }

        signInFreshUser()
        // The athlete id is the lowercased value signInFreshUser returned, the same key the
        // entries map is read by below.
        onMain { TeamResultsStore.load(listOf(athlete), "sprint.40yd", force = true) }
        // orEmpty turns a missing athlete into an empty list, so a load that returned nothing
        // fails on the value comparison instead of a null.
        val results = TeamResultsStore.entries.value[athlete].orEmpty()
        // Only the board's metric is loaded.
        assertEquals(listOf(5.01), results.map { it.value })
        assertFalse(TeamResultsStore.status.value.teamLoadFailed)
    }
}
