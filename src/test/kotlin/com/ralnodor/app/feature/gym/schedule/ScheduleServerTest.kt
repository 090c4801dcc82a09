package com.ralnodor.app.feature.gym.schedule

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The class schedule through ScheduleServer against the stand-in server: booking, cancelling, the roster. */
@RunWith(RobolectricTestRunner::class)
class ScheduleServerTest {
    /** A gym where [userId] has [role], with one class tomorrow for [capacity] people; gives (gym, session). */
    private fun gymWithClass(userId: String, role: String, capacity: Int): Pair<String, String> {
        val gym = UUID.randomUUID().toString()
        val session = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "UTC"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
        seed("class_sessions", mapOf(
            "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "$capacity", "minutes" to "60",
            "starts_at" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(),
        ))
        return gym to session
    }

    @Test
    fun memberBooksAClassAndCancelsIt() {
        val me = signInFreshUser("schedule")
        val (gym, session) = gymWithClass(me, "member", capacity = 5)
        assertEquals("booked", onMain { ScheduleServer.book(gym, session) }.status)
        val week = onMain { ScheduleServer.schedule(gym, null, 7) }
        assertEquals(listOf(session), week.mine.map { it.id })

        val said = onMain { giveUpItemCancel(ScheduleServer, gym, GiveUpItem(week.sessions.single { it.id == session })) }
        assertEquals("Cancelled.", said)
        assertTrue(onMain { ScheduleServer.schedule(gym, null, 7) }.mine.isEmpty())
    }

    @Test
    fun aFullClassPutsTheNextMemberOnTheWaitlist() {
        val me = signInFreshUser("schedule")
        val (gym, session) = gymWithClass(me, "owner", capacity = 0)
        val result = onMain { ScheduleServer.book(gym, session) }
        assertEquals("waitlist", result.status)
        assertEquals(1, result.position)
    }

    @Test
    fun staffMarkAttendanceAndCancelABookingFromTheRoster() {
        val me = signInFreshUser("schedule")
        val (gym, session) = gymWithClass(me, "owner", capacity = 5)
        assertEquals("booked", onMain { ScheduleServer.staffBook(gym, session, me, false) })
        val booking = onMain { ScheduleServer.roster(gym, session) }.bookings.single()
        assertEquals(me, booking.userId)

        onMain { submitRosterStatus(ScheduleServer, gym, booking, "attended") }
        assertEquals("attended", onMain { ScheduleServer.roster(gym, session) }.bookings.single().status)

        assertEquals("", onMain { cancelBooking(ScheduleServer, gym, Remove(booking)) })
        assertTrue(onMain { ScheduleServer.roster(gym, session) }.bookings.isEmpty())
    }

    @Test
    fun staffCancelTheWholeClass() {
        val me = signInFreshUser("schedule")
        val (gym, session) = gymWithClass(me, "owner", capacity = 5)
        assertEquals("Class cancelled. Everyone booked or waiting is told.", onMain { cancelClass(ScheduleServer, gym, session, " ") })
        assertTrue(onMain { ScheduleServer.roster(gym, session) }.session.cancelled)
    }
}
