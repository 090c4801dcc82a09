/*
 * Calls LeaderboardBuilder and PerfCatalog directly with hand-built metrics and rows, with no
 * server involved. The tests check that the rep-max keys of one lift fold into a single section
 * with tabs in ascending rep order, and that other metrics form their own section. They also check
 * that equal shown values share a rank and which keys give a rep count.
 */
package com.ralnodor.app.feature.social.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the leaderboard groups its metrics into sections and ranks rows. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardBuilderTest {
    /**
     * Unit and direction are fixed, and only the key, label, athlete count and category vary.
     */
    private fun metric(key: String, label: String, athletes: Int, category: String? = "strength") =
        BoardMetric(key = key, label = label, unit = "kg", better = "higher", category = category, athletes = athletes)

    @Test fun repMaxesOfOneLiftFoldIntoAFamilyAndOtherMetricsStandAlone() {
        val sections = LeaderboardBuilder.buildSections(
            listOf(
                metric("lift.back_squat.5rm", "Back Squat 5RM", 3),
                metric("run.mile", "Mile Run", 4, "conditioning"),
                metric("lift.back_squat.1rm", "Back Squat 1RM", 7),
            ),
        )
        assertEquals(listOf("lift.back_squat", "run.mile"), sections.map { it.id })
        val squat = sections[0]
        assertEquals("Back Squat", squat.name)
        // Rep max tabs come in ascending rep order, whatever order the metrics came in; the
        // catalog's other rep maxes of a catalog lift show with 0 athletes.
        val titles = squat.tabs.map { it.title }
        // Every title ends in RM, so removing the suffix and calling toInt gives the rep count to
        // sort by, for example 5 for "5RM".
        assertEquals(titles.sortedBy { it.removeSuffix("RM").toInt() }, titles)
        val athletes = squat.tabs.associate { it.title to it.athletes }
        assertEquals(7, athletes["1RM"])
        assertEquals(3, athletes["5RM"])
        assertEquals(0, athletes.filterKeys { it != "1RM" && it != "5RM" }.values.sum())
        assertEquals("Mile Run", sections[1].name)
    }

    @Test fun rowsWithTheSameShownValueShareAPlace() {
        val rows = listOf(100.0, 100.0, 90.0, 80.0).mapIndexed { i, v -> BoardRow("a$i", value = v) }
        // The lambda gives each row's shown value; the two 100 rows share place 1, so 90 takes
        // place 3 rather than 2, and 80 takes place 4.
        assertEquals(listOf(1, 1, 3, 4), LeaderboardBuilder.rankRows(rows) { it.toInt() })
    }

    @Test fun onlyRepMaxKeysHaveARepCount() {
        assertEquals(5, PerfCatalog.repMaxRep("lift.back_squat.5rm"))
        assertNull(PerfCatalog.repMaxRep("run.mile"))
        // A key ending in "rm" with no number before it gives null.
        assertNull(PerfCatalog.repMaxRep("lift.back_squat.rm"))
    }
}
