/*
 * Checks LeaderboardApi's reads against rows written through the client. Before each test the
 * signed-in user and a random second user join a new gym as active members. The member and entry
 * builders share the gym and metric fields. One test ranks each athlete's best result and reads
 * the picker entry for the metric. The other changes the viewer's gym_members row step by step and
 * reads myPrivacy after each step.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leaderboard's board, metric picker and privacy reads against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardApiTest {
    private lateinit var me: String
    /**
     * A random id with only a membership row and results, never signed in.
     */
    private val other = UUID.randomUUID().toString()
    private val gym = "gym-${UUID.randomUUID()}"
    private val metric = "lift.back_squat.1rm"

    private fun member(user: String) =
        buildJsonObject { put("gym_id", gym); put("user_id", user); put("role", "member"); put("status", "active") }

    private fun entry(user: String, value: Double, day: String) = buildJsonObject {
        put("athlete_id", user); put("metric", metric); put("value", value); put("recorded_on", day)
        put("label", "Back Squat 1RM"); put("unit", "kg"); put("better", "higher"); put("category", "strength")
    }

    @Before fun signInAndJoin() = runBlocking {
        me = signedInSocialUser()
        Backend.client.from("gym_members").insert(listOf(member(me), member(other)))
        // JUnit needs a method with no result, so the block ends in Unit.
        Unit
    }

    @Test fun theGymBoardRanksEachMembersBestAndThePickerListsTheMetric() = runBlocking {
        Backend.client.from("performance_entries").insert(
            listOf(entry(me, 100.0, "2026-11-01"), entry(me, 120.0, "2026-12-01"), entry(other, 110.0, "2026-12-02")),
        )

        // The gym id is passed uppercased and athlete ids are lowercased before comparing, so the
        // assertions hold only if id case is ignored.
        val board = LeaderboardApi.board(gym.uppercase(), null, metric)
        assertEquals(listOf(me, other), board.map { it.athleteId.lowercase() })
        // me has 100 and 120 and only the best counts, so 120 ranks above other's 110, and the
        // row's day is the day of that result.
        assertEquals(120.0, board[0].value, 0.0)
        assertEquals(java.time.LocalDate.of(2026, 12, 1), board[0].day)
        assertTrue(board[0].isMe)
        assertFalse(board[1].isMe)

        val picked = LeaderboardApi.tests(gym, null).single { it.key == metric }
        assertEquals(metric, picked.key)
        // Two athletes have the metric, me and other, although there are three entries.
        assertEquals(2, picked.athletes)
        assertEquals("Back Squat 1RM", picked.metric.name)
        assertEquals("strength", picked.metric.category)
    }

    @Test fun theViewersPrivacyChoiceFollowsTheirMembershipRow() = runBlocking {
        // Before any change, the row's defaults read as the default MyPrivacy.
        assertEquals(MyPrivacy(), LeaderboardApi.myPrivacy(gym))

        Backend.client.from("gym_members").update(buildJsonObject {
            put("show_on_leaderboard", false); put("show_in_groups", true)
            // The metric is added twice, yet myPrivacy returns it once, as a set.
            putJsonArray("hidden_metrics") { add(metric); add(metric) }
        }) { filter { eq("gym_id", gym); eq("user_id", me) } }
        assertEquals(MyPrivacy(LeaderboardApi.Choice.Groups, true, setOf(metric)), LeaderboardApi.myPrivacy(gym))

        Backend.client.from("gym_members").update(buildJsonObject {
            // show_on_leaderboard is still false from the update above, and with groups now off as
            // well the choice reads Coaches.
            put("show_in_groups", false); put("share_scores", false)
        }) { filter { eq("gym_id", gym); eq("user_id", me) } }
        val coaches = LeaderboardApi.myPrivacy(gym)
        assertEquals(LeaderboardApi.Choice.Coaches, coaches.choice)
        assertFalse(coaches.shareScores)
    }
}
