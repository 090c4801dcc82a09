/*
 * Exercises ScheduleServer and the functions around it against seeded gyms and classes, with each
 * call run on the main thread through onMain. Members book, read the week and give up a spot, and
 * a class with no room waitlists. Staff book someone, change a booking's status, remove it and
 * cancel the class, reading the roster back after each step. An appointment is marked attended and
 * checked in its server row.
 */
package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Instant
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The class schedule through ScheduleServer against the stand-in server: booking, cancelling, the roster. */
@RunWith(RobolectricTestRunner::class)
class ScheduleServerTest {
    @Test
    fun memberBooksAClassAndCancelsIt() {
        val me = signInFreshUser("schedule")
        val (gym, session) = seedGymWithClass(me, "member", capacity = 5)
        // With room in the class, book returns the status 'booked'.
        assertEquals("booked", onMain { ScheduleServer.book(gym, session) }.status)
        val week = onMain { ScheduleServer.schedule(gym, null, 7) }
        assertEquals(listOf(session), week.mine.map { it.id })

        // giveUpItemCancel takes the server as a parameter and returns the notice text, which here
        // is 'Cancelled.'.
        val said = onMain { giveUpItemCancel(ScheduleServer, gym, GiveUpItem(week.sessions.single { it.id == session })) }
        assertEquals("Cancelled.", said)
        assertTrue(onMain { ScheduleServer.schedule(gym, null, 7) }.mine.isEmpty())
    }

    @Test
    fun aFullClassPutsTheNextMemberOnTheWaitlist() {
        val me = signInFreshUser("schedule")
        // A capacity of 0 leaves no room, so even the first booking goes on the waitlist.
        val (gym, session) = seedGymWithClass(me, "owner", capacity = 0)
        val result = onMain { ScheduleServer.book(gym, session) }
        assertEquals("waitlist", result.status)
        // The first member waiting is at position 1.
        assertEquals(1, result.position)
    }

    @Test
    fun staffMarkAttendanceAndCancelABookingFromTheRoster() {
        val me = signInFreshUser("schedule")
        val (gym, session) = seedGymWithClass(me, "owner", capacity = 5)
        // staffBook returns the status string itself. The last argument is false here.
        assertEquals("booked", onMain { ScheduleServer.staffBook(gym, session, me, false) })
        val booking = onMain { ScheduleServer.roster(gym, session) }.bookings.single()
        assertEquals(me, booking.userId)

        onMain { submitRosterStatus(ScheduleServer, gym, booking, "attended") }
        assertEquals("attended", onMain { ScheduleServer.roster(gym, session) }.bookings.single().status)

        // Removing a booking returns an empty message, and the roster then has no bookings.
        assertEquals("", onMain { cancelBooking(ScheduleServer, gym, Remove(booking)) })
        assertTrue(onMain { ScheduleServer.roster(gym, session) }.bookings.isEmpty())
    }

    @Test
    fun staffCancelTheWholeClass() {
        val me = signInFreshUser("schedule")
        val (gym, session) = seedGymWithClass(me, "owner", capacity = 5)
        // A note of a single space still cancels the class and gives the usual notice.
        assertEquals("Class cancelled. Everyone booked or waiting is told.", onMain { cancelClass(ScheduleServer, gym, session, " ") })
        assertTrue(onMain { ScheduleServer.roster(gym, session) }.session.cancelled)
    }

    @Test
    fun staffMarkAnAppointmentAttended() {
        val me = signInFreshUser("schedule")
        val gym = seedGym(me, "owner")
        val id = UUID.randomUUID().toString()
        seed("pt_appointments", mapOf(
            "id" to id, "gym_id" to gym, "user_id" to me, "coach_id" to me, "status" to "booked",
            "starts_at" to Instant.now().toString(), "minutes" to "45",
        ))
        // The action is built with the server, the gym, an Appointment holding only the id, the
        // status 'attended' and two nulls. It is then invoked on the main thread, and only the
        // server row is checked.
        onMain { `ScheduleScreensKt$ScheduleScreen$18$set$1$1`(ScheduleServer, gym, Appointment(id = id), "attended", null, null).invoke() }
        assertEquals("attended", serverColumn("pt_appointments", "status", "id" to id))
    }
}
