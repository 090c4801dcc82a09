/*
 * Drives the app's own stores (SocialStore, RemotePlans and the workout score backend) against the
 * shared stub server, and checks what they read back from its database functions. Each test signs
 * a fresh account in through the app's client. It then sets the scene by writing rows or calling
 * an RPC directly on the server, calls the store, and asserts on the store's state or return
 * value. Rows go in through server.rows.insert with the same trailing arguments seed names: no
 * conflict target, duplicates not ignored, all columns, missing columns defaulted. Random ids keep
 * each test's gyms, plans and workouts apart on the shared server.
 */
package com.ralnodor.stubserver

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.program.plans.RemotePlans
import com.ralnodor.app.feature.social.data.SocialStore
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The new database functions as the app's own stores call them, against the shared server. */
@RunWith(RobolectricTestRunner::class)
class AppStoresRpcTest {
    /**
     * The server is shared and is not stopped here, so every gym, workout, plan slug and email
     * below is made unique with a random UUID.
     */
    private val server = SharedStubServer.server

    /**
     * Signs a new random account in through the app's client and returns its id. If sign-up leaves
     * no session, the same address and password are used to sign in, so the app ends up signed in
     * as this account either way.
     */
    private fun signIn(): String {
        AppContainer.context = RuntimeEnvironment.getApplication()
        val mail = "stores-${UUID.randomUUID()}@example.com"
        runBlocking {
            Backend.client.auth.signUpWith(Email) { email = mail; password = "secret-password" }
            if (Backend.client.auth.currentSessionOrNull() == null) {
                Backend.client.auth.signInWith(Email) { email = mail; password = "secret-password" }
            }
        }
        // The id is lowercased before the tests put it in rows and compare it with what the server
        // sends back.
        return Backend.currentUserId!!.lowercase()
    }

    /**
     * The user joins the gym as an active member and then starts a lift challenge through
     * start_challenge, called as that user via server.auth.account(me). The account is fresh and
     * belongs only to this gym, so single() expects exactly this one challenge.
     */
    @Test fun socialStoreReadsTheLiftChallengesTheUserJoined() {
        val me = signIn()
        val gym = "gym-${UUID.randomUUID()}"
        server.rows.insert("gym_members", listOf(buildJsonObject {
            put("gym_id", gym); put("user_id", me); put("role", "member"); put("status", "active")
        }), null, false, null, true)
        val ends = LocalDate.now().plusDays(14).toString()
        server.rpc.call("start_challenge", buildJsonObject {
            put("p_gym", gym); put("p_kind", "lift"); put("p_title", "Squat"); put("p_details", ""); put("p_ends_on", ends)
            put("p_spec", buildJsonObject { put("metric", "back_squat") })
        }, server.auth.account(me))

        runBlocking { SocialStore.refresh() }
        assertEquals(gym, SocialStore.challenges.value.single().gymId)
        // metricRanges maps the metric from the challenge's spec to a pair of ISO dates; here that
        // pair is today's date and the date fourteen days on.
        assertEquals(LocalDate.now().toString() to ends, SocialStore.metricRanges["back_squat"])
    }

    /**
     * The plan row starts at version 1 with sale_state paid and a snapshot. The first refresh
     * lacks that version and returns true. A second refresh at the same version returns false.
     * Bumping the row to version 2 with sale_state free makes the third refresh return true and
     * take the new state.
     */
    @Test fun planCatalogSendsSnapshotsOnlyForVersionsTheAppLacks() {
        signIn()
        val slug = "plan-${UUID.randomUUID()}"
        val plan = mutableMapOf("slug" to JsonPrimitive(slug), "version" to JsonPrimitive(1), "sale_state" to JsonPrimitive("paid"),
            "sendable" to JsonPrimitive(true), "price_cents" to JsonPrimitive(1500), "snapshot" to buildJsonObject { put("name", "Legs") })
        server.rows.insert("coach_plans", listOf(JsonObject(plan)), null, false, null, true)
        val context = RuntimeEnvironment.getApplication()
        assertTrue(runBlocking { RemotePlans.refresh(context) })
        assertEquals("paid", RemotePlans.saleStates.value[slug])
        // Same version again: no snapshot comes back and nothing changes.
        assertFalse(runBlocking { RemotePlans.refresh(context) })
        // The filter limits the update to this test's plan, leaving other plans on the shared
        // server as they were.
        server.rows.update("coach_plans", listOf(RowFilter.Compare("slug", "eq", slug, false)),
            buildJsonObject { put("version", 2); put("sale_state", "free") })
        assertTrue(runBlocking { RemotePlans.refresh(context) })
        assertEquals("free", RemotePlans.saleStates.value[slug])
    }

    @Test fun whiteboardShowsGymMatesScoresAndABumpToggles() {
        val me = signIn()
        // The mate signs up directly on the server, so the app's client stays signed in as me; the
        // mate's id comes from resolving the returned access token.
        val mate = server.auth.signUp("mate-${UUID.randomUUID()}@example.com", "secret-password", null)
        val mateId = server.auth.userFor((mate["access_token"] as JsonPrimitive).content)!!.id
        val gym = "gym-${UUID.randomUUID()}"
        val workout = "w-${UUID.randomUUID()}"
        // Both users join the gym, and each logs one reps score on block b1 of the same workout:
        // 50 for me and 60 for the mate.
        for (user in listOf(me, mateId)) {
            server.rows.insert("gym_members", listOf(buildJsonObject {
                put("gym_id", gym); put("user_id", user); put("role", "member"); put("status", "active")
            }), null, false, null, true)
            server.rows.insert("workout_block_scores", listOf(buildJsonObject {
                put("workout_id", workout); put("user_id", user); put("block_id", "b1"); put("kind", "reps")
                put("primary_value", if (user == me) 50 else 60); put("scaled", false); put("logged_at", "2026-05-01T10:00:00Z")
            }), null, false, null, true)
        }
        val board = runBlocking { com.ralnodor.app.feature.workout.BlockScoreBackend.fetchWhiteboard(workout) }
        assertEquals(setOf(50.0, 60.0), board.map { it.score.primary }.toSet())
        // single picks the one row not flagged as mine, which is the mate's 60; its ref is what
        // toggleBump takes.
        val theirs = board.single { !it.isMe }
        // Toggling twice from the same account first gives 1 to true, then goes back to 0 to
        // false.
        assertEquals(1 to true, runBlocking { com.ralnodor.app.feature.workout.BlockScoreBackend.toggleBump(workout, theirs.ref!!) })
        assertEquals(0 to false, runBlocking { com.ralnodor.app.feature.workout.BlockScoreBackend.toggleBump(workout, theirs.ref!!) })
    }

    /**
     * One user logs two scores on the same workout, under blocks b1 and b10. Because b10 starts
     * with b1, getting back only the b1 row shows the block is matched on its whole id.
     */
    @Test fun aBlocksWhiteboardShowsOnlyThatBlocksScores() {
        val me = signIn()
        val workout = "w-${UUID.randomUUID()}"
        for ((block, reps) in listOf("b1" to 50, "b10" to 70)) {
            server.rows.insert("workout_block_scores", listOf(buildJsonObject {
                put("workout_id", workout); put("user_id", me); put("block_id", block); put("kind", "reps")
                put("primary_value", reps); put("scaled", false); put("logged_at", "2026-05-01T10:00:00Z")
            }), null, false, null, true)
        }
        // loadBlockWhiteboard writes its outcome into these states rather than returning it, and
        // the test reads failed and rows once it finishes.
        val failed = mutableStateOf(false)
        val rows = mutableStateOf(emptyList<com.ralnodor.app.feature.workout.WhiteboardRow>())
        runBlocking {
            com.ralnodor.app.feature.workout.loadBlockWhiteboard(
                workout, com.ralnodor.app.data.db.WorkoutEntity(id = workout), "b1", mutableStateOf(false), failed, rows,
            )
        }
        assertFalse(failed.value)
        assertEquals(listOf("b1" to 50.0), rows.value.map { it.blockId to it.score.primary })
    }
}
