/*
 * Exercises the privacy screen's helpers directly rather than through the UI. joinedGym signs in a
 * fresh member and records one deadlift result so the leaderboard has something to load. It also
 * keeps the user id in me for later membership updates, and setRow writes the two visibility flags
 * on that row. Each test builds MutableState holders, and for board tests a LeaderboardState plus
 * a serial counter. It then calls loadPrivacy, observeLeaderboardPrivacy or savePrivacy and checks
 * the state they leave. runBlocking lets each suspend helper finish before the assertions run.
 */
package com.ralnodor.app.feature.social

import android.view.View
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.ui.Haptics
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
import org.robolectric.RuntimeEnvironment

/**
 * The member's leaderboard privacy as the gym privacy screen loads it, a refused change going back, and
 * the leaderboard following a change made elsewhere, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class GymPrivacyTest {
    /**
     * Set by joinedGym, and the row updates filter on it, so joinedGym must run first in each
     * test.
     */
    private lateinit var me: String

    private suspend fun joinedGym(): String {
        val ctx = joinFreshGym("privacy", "member")
        val gym = ctx.gymId
        me = ctx.userId
        // A single deadlift 1RM entry by the member, so the deadlift family has a result when the
        // board reloads.
        Backend.client.from("performance_entries").insert(buildJsonObject {
            put("athlete_id", me); put("metric", "lift.deadlift.1rm"); put("value", 180.0); put("recorded_on", "2026-12-01")
            put("label", "Deadlift"); put("unit", "kg"); put("better", "higher"); put("category", "strength")
        })
        return gym
    }

    /**
     * Both filters are needed to limit the update to this member's row in this gym and leave other
     * rows in gym_members untouched.
     */
    private suspend fun setRow(gym: String, onBoard: Boolean, inGroups: Boolean) {
        Backend.client.from("gym_members").update(buildJsonObject {
            put("show_on_leaderboard", onBoard); put("show_in_groups", inGroups)
        }) { filter { eq("gym_id", gym); eq("user_id", me) } }
    }

    /**
     * Nothing is loaded and the deadlift family is preselected, so a test can tell whether
     * observeLeaderboardPrivacy reloaded anything.
     */
    private fun emptyBoard() = mutableStateOf(
        LeaderboardState(
            groups = emptyList(), groupId = null, families = emptyList(), familyId = "lift.deadlift", tabKey = null, board = null,
            loadingTests = false, loadingBoard = false, loadFailed = false, saving = false, onBoard = true, hiddenMetrics = emptySet(),
        ),
    )

    @Test fun thePrivacyScreenLoadsTheMembersBoardChoice() = runBlocking {
        val gym = joinedGym()
        // The member is off the gym board but shown in groups, a combination loadPrivacy is
        // expected to read as the Groups choice.
        setRow(gym, onBoard = false, inGroups = true)
        val privacy = mutableStateOf<MyPrivacy?>(null)

        loadPrivacy(gym, privacy)

        // The arguments are the choice, shareScores and the hidden metrics; share_scores was never
        // changed here, so it stays true.
        assertEquals(MyPrivacy(LeaderboardApi.Choice.Groups, true, emptySet()), privacy.value)
    }

    @Test fun aChangeMadeElsewhereReloadsTheBoard() = runBlocking {
        val gym = joinedGym()
        // Starts from the default MyPrivacy, so share_scores set to false on the server is a
        // difference the observer has to notice.
        val privacy = mutableStateOf<MyPrivacy?>(MyPrivacy())
        val state = emptyBoard()
        val serial = mutableIntStateOf(0)
        // Scores no longer shared: the member stays on the gym board, which loads again.
        Backend.client.from("gym_members").update(buildJsonObject { put("share_scores", false) }) {
            filter { eq("gym_id", gym); eq("user_id", me) }
        }

        // Expected to compare the server's privacy with privacy.value and, on a difference, store
        // it and reload the board while bumping serial.
        observeLeaderboardPrivacy(gym, privacy, state, serial)

        assertEquals(MyPrivacy(LeaderboardApi.Choice.Gym, false, emptySet()), privacy.value)
        assertTrue(state.value.families.any { it.id == "lift.deadlift" })
        // Serial counts the board loads the observer started: one here, and none in the unchanged
        // case below.
        assertEquals(1, serial.intValue)
    }

    @Test fun aRefusedChangeGoesBackToWhatItWas() = runBlocking {
        joinedGym()
        val before = MyPrivacy()
        // The screen shows the new choice at once; the server refuses it for a gym the member isn't in.
        val privacy = mutableStateOf<MyPrivacy?>(before.copy(choice = LeaderboardApi.Choice.Coaches))
        val saving = mutableStateOf(false)

        // The random gym id has no membership row, so the save is refused and before is the value
        // to restore; Haptics needs a View, built on the Robolectric application.
        savePrivacy("gym-${UUID.randomUUID()}", LeaderboardApi.Choice.Coaches, null, Haptics(View(RuntimeEnvironment.getApplication())), before, saving, privacy)

        assertEquals(before, privacy.value)
        // The saving flag must be back at false after the refused save.
        assertFalse(saving.value)
    }

    @Test fun anUnchangedSettingLeavesTheBoardAlone() = runBlocking {
        val gym = joinedGym()
        val privacy = mutableStateOf<MyPrivacy?>(MyPrivacy())
        val state = emptyBoard()
        val serial = mutableIntStateOf(0)

        // joinedGym leaves the default flags, so the server's privacy equals the starting
        // MyPrivacy.
        observeLeaderboardPrivacy(gym, privacy, state, serial)

        assertEquals(MyPrivacy(), privacy.value)
        // No sections, no board and a serial still at zero show that no reload happened.
        assertTrue(state.value.families.isEmpty())
        assertNull(state.value.board)
        assertEquals(0, serial.intValue)
    }
}
