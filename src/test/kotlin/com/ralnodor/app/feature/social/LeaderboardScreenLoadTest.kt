/*
 * Calls refreshLeaderboard directly with fresh MutableState holders and checks the
 * LeaderboardState it leaves behind. In the success case the signed-in user becomes an active
 * member of a new gym with deadlift 1RM and 3RM results. The test then expects the deadlift
 * family's two tabs, a first board for the 1RM tab stamped with serial 1, and every loading flag
 * cleared. The failure case uses a gym with no membership row and expects loadFailed with no
 * board.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.social.data.BoardRow
import com.ralnodor.app.feature.social.data.signedInSocialUser
import com.ralnodor.app.feature.social.ui.LeaderboardState
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leaderboard screen's refresh: its sections, then the selected tab's board, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardScreenLoadTest {
    /**
     * Every flag is off and nothing is loaded, and familyId lets a test preselect a section.
     */
    private fun emptyState(familyId: String? = null) = LeaderboardState(
        groups = emptyList(), groupId = null, families = emptyList(), familyId = familyId, tabKey = null, board = null,
        loadingTests = false, loadingBoard = false, loadFailed = false, saving = false, onBoard = true, hiddenMetrics = emptySet(),
    )

    @Test fun aRefreshLoadsTheSectionsAndTheFirstTabsBoard() = runBlocking {
        val me = signedInSocialUser()
        val gym = "gym-${UUID.randomUUID()}"
        Backend.client.from("gym_members").insert(
            buildJsonObject { put("gym_id", gym); put("user_id", me); put("role", "member"); put("status", "active") },
        )
        for ((metric, value) in listOf("lift.deadlift.1rm" to 180.0, "lift.deadlift.3rm" to 160.0)) {
            Backend.client.from("performance_entries").insert(buildJsonObject {
                put("athlete_id", me); put("metric", metric); put("value", value); put("recorded_on", "2026-12-01")
                put("label", "Deadlift"); put("unit", "kg"); put("better", "higher"); put("category", "strength")
            })
        }
        // The signed-in account is shared by the JVM's tests, so it may have other results: pick the
        // deadlift section.
        val state = mutableStateOf(emptyState("lift.deadlift"))
        val refreshing = mutableStateOf(false)
        val serial = mutableIntStateOf(0)

        // Expected to fill state in two steps, first the sections and then the selected tab's
        // board, using serial to stamp that board.
        refreshLeaderboard(refreshing, gym, state, serial)

        val loaded = state.value
        assertFalse(refreshing.value)
        assertFalse(loaded.loadFailed || loaded.loadingTests || loaded.loadingBoard)
        assertEquals(listOf("1RM", "3RM"), loaded.families.single { it.id == "lift.deadlift" }.tabs.map { it.title })
        val board = loaded.board!!
        // The board carries the serial of the load that made it, and the first load from 0 gives
        // 1.
        assertEquals(1, board.serial)
        // With no tabKey preselected, the first tab, 1RM, is the one loaded.
        assertEquals("lift.deadlift.1rm", board.tab.metric.key)
        // Only 180 appears, not the 160 3RM result, because a board covers one metric; the rows
        // are cast to BoardRow to read their value.
        assertEquals(listOf(180.0), board.rows.map { (it as BoardRow).value })
    }

    @Test fun aGymTheViewerIsNotInFailsTheLoadAndShowsNoBoard() = runBlocking {
        signedInSocialUser()
        val state = mutableStateOf(emptyState())
        // The random gym id has no membership row for the viewer, so the load is expected to fail.
        refreshLeaderboard(mutableStateOf(false), "gym-${UUID.randomUUID()}", state, mutableIntStateOf(0))
        assertTrue(state.value.loadFailed)
        assertNull(state.value.board)
    }
}
