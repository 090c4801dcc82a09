/*
 * Tests how PrsSessionStore builds the signed-in user's id, display name and coached roster.
 * Inputs are a GymContext published through PendingCallbacks.mutablePendingState and rows seeded
 * straight into the stub server's gym_members and profiles tables. load() runs on the main thread,
 * but the roster finishes loading later. The tests therefore turn Robolectric's main looper in
 * polling loops with a 20 s deadline. After each test the pending gym context is cleared, so the
 * next one starts without a gym.
 */
package com.ralnodor.app.feature.prs

import android.os.Looper
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.stubserver.SharedStubServer
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrsSessionStoreTest {
    /**
     * Each map becomes one row, its values as JSON strings; all rows of a call go to the given
     * table in one insert.
     */
    private fun seed(table: String, vararg rows: Map<String, String>) {
        SharedStubServer.server.rows.insert(
            table,
            rows.map { row -> JsonObject(row.mapValues { JsonPrimitive(it.value) }) },
            onConflict = null,
            ignoreDuplicates = false,
            columns = null,
            missingDefault = true,
        )
    }

    /** Turns the main looper until the roster load the sign-in started has finished. */
    private fun waitForRoster() {
        // Loops while the roster is loading or not yet marked loaded, so it also waits out the gap
        // before loading begins; each pass runs queued main-looper work, then sleeps 5 ms.
        val deadline = System.currentTimeMillis() + 20_000
        while (PrsSessionStore.state.value.let { it.loadingRoster || !it.coachedLoaded }) {
            shadowOf(Looper.getMainLooper()).idle()
            // Fails the test, rather than hanging, once 20 s have passed.
            check(System.currentTimeMillis() < deadline) { "roster never loaded" }
            Thread.sleep(5)
        }
    }

    @After
    fun leaveGym() {
        PendingCallbacks.mutablePendingState.value = null
    }

    @Test
    fun coachLoadsTheGymsActiveMembersAsTheRoster() {
        val me = signInFreshUser()
        // Random ids keep these rows apart from other tests' rows in the shared stub server.
        val gym = UUID.randomUUID().toString()
        val athlete = UUID.randomUUID().toString()
        val otherCoach = UUID.randomUUID().toString()
        val gone = UUID.randomUUID().toString()
        // Four memberships: this coach, an active member, another active coach, and a member whose
        // status is "left"; only the active member should end up coached.
        seed(
            "gym_members",
            mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to otherCoach, "role" to "coach", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to gone, "role" to "member", "status" to "left"),
        )
        // Only the member gets a profile; its first and last names form the roster name.
        seed("profiles", mapOf("user_id" to athlete, "first_name" to "Ana", "last_name" to "Bell"))
        // The context's user is this signed-in coach, so its display name is taken as myName.
        PendingCallbacks.mutablePendingState.value =
            GymContext(me, gym, "North Barn", "coach", "active", "Coach Kim", null, false, 1)

        onMain { PrsSessionStore.load() }
        waitForRoster()
        val state = PrsSessionStore.state.value
        assertEquals(me, state.myId)
        assertEquals("Coach Kim", state.myName)
        // Members only: a coach sees other coaches only when owning the gym, and former members never.
        assertEquals(listOf("Ana Bell"), state.coached.map { it.name })
        assertEquals(athlete, state.coached.single().athleteId)
        assertTrue(state.isCoached(athlete))
    }

    @Test
    fun aGymContextArrivingAfterSignInLoadsTheRoster() {
        val me = signInFreshUser()
        // Loaded with no gym context, so the roster first loads empty.
        onMain { PrsSessionStore.load() }
        waitForRoster()
        val gym = UUID.randomUUID().toString()
        val athlete = UUID.randomUUID().toString()
        // The member row exists before the context arrives; the roster query picks it up.
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        // The gym account publishes the signed-in user's context once their memberships have loaded.
        PendingCallbacks.mutablePendingState.value =
            GymContext(me, gym, "North Barn", "coach", "active", "Coach Kim", null, false, 1)
        // Unlike waitForRoster, this loop stops at the deadline without failing, and the assertion
        // after it reports the result.
        val deadline = System.currentTimeMillis() + 20_000
        while (PrsSessionStore.state.value.coached.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf(athlete), PrsSessionStore.state.value.coached.map { it.athleteId })
    }

    @Test
    fun aNewlySignedInUserGetsTheirOwnNameNotTheLastAccountsGymName() {
        val me = signInFreshUser()
        seed("profiles", mapOf("user_id" to me, "first_name" to "Ana", "last_name" to "Bell"))
        // The gym context still names the account signed in before.
        PendingCallbacks.mutablePendingState.value =
            GymContext(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "North Barn", "coach", "active", "Coach Kim", null, false, 1)
        onMain { PrsSessionStore.load() }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls on the name, since the profile arrives after load returns.
        while (PrsSessionStore.state.value.myName != "Ana Bell" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(me, PrsSessionStore.state.value.myId)
        assertEquals("Ana Bell", PrsSessionStore.state.value.myName)
    }

    @Test
    fun withoutAGymTheRosterIsEmptyButLoaded() {
        val me = signInFreshUser()
        onMain { PrsSessionStore.load() }
        waitForRoster()
        val state = PrsSessionStore.state.value
        assertEquals(me, state.myId)
        assertTrue(state.coached.isEmpty())
        // Without a gym the roster is still marked loaded, which is also what lets waitForRoster
        // return.
        assertTrue(state.coachedLoaded)
    }
}
