/*
 * Calls CheckInServer.door and CheckInServer.status directly for a signed-in user at a freshly
 * seeded gym, changing only the user's membership status. An active member's door check-in returns
 * the gym name and one visit, and status then reports the same count. A removed member's check-in
 * fails with a not_a_member message, and status returns null.
 */
package com.ralnodor.app.feature.gym.checkin

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckInServerTest {
    /** A gym showing [code] at its door, with check-in on. */
    private fun doorGym(code: String): String {
        // A random id and a random code on each call keep gyms from different tests apart when
        // they share one server's rows.
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "door_code" to code, "check_in_enabled" to "true"))
        return gym
    }

    @Test
    fun anActiveMemberChecksInWithTheDoorCode() {
        val me = signInFreshUser("checkin")
        val code = "D-${UUID.randomUUID()}"
        val gym = doorGym(code)
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))

        val answer = onMain { CheckInServer.door(code) }
        assertEquals("North Barn", answer.gymName)
        // The count is one because both the user and the gym are new, so this door call is the
        // only visit this month.
        assertEquals(1, answer.visitsThisMonth)
        // The member's own status now counts the visit.
        val status = onMain { CheckInServer.status(gym) }
        assertEquals(1, status?.visitsThisMonth)
    }

    @Test
    fun someoneWhoIsNotAnActiveMemberIsTurnedAwayAtTheDoor() {
        val me = signInFreshUser("checkin")
        val code = "D-${UUID.randomUUID()}"
        val gym = doorGym(code)
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "removed"))

        val refused = runCatching { onMain { CheckInServer.door(code) } }
        assertTrue(refused.isFailure)
        // Matches the error code inside the message rather than its full wording; orEmpty keeps a
        // null message from throwing here.
        assertTrue(refused.exceptionOrNull()?.message.orEmpty().contains("not_a_member"))
        // No status row for a non-member.
        assertFalse(onMain { CheckInServer.status(gym) } != null)
    }
}
