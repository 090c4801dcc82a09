/*
 * Runs the schedule screen's give-up and book actions against the server. They use the states from
 * ActionStates plus three more the actions take, and the test checks the notice and the reloaded
 * week. Setup books or reads the session through ScheduleServer on the main thread. Each test then
 * waits on the main looper until busy is false again.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.withHostActivity
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member gives up their spot in a class from the schedule's confirm: the booking goes and the week reloads. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun givingUpASpotCancelsTheBookingAndReloadsTheWeek() {
        val (gym, session) = seedGymWithClass(signInFreshUser("giveup"), "member")
        // The member books first, so there is a booking to give up.
        onMain { ScheduleServer.book(gym, session) }
        // The week's copy of the session, fetched after booking, is what the give-up item wraps.
        val booked = onMain { ScheduleServer.schedule(gym, null, 7) }.sessions.single { it.id == session }
        val s = ActionStates(GiveUpItem(booked))
        val list = compose.listOnScreen()

        // The three extra states start as an empty string and two nulls. The last argument is 3
        // here and 0 in the booking test, and the assertions read none of them.
        ScheduleScreenAction(gym, GiveUpItem(booked), AppContainer.mainScope, s.notice, s.problem, s.busy, s.sheet, mutableStateOf(""), mutableStateOf(null), mutableStateOf(null), s.data, list, 3).invoke()
        // The confirm sheet closes before the server call comes back.
        assertNull(s.sheet.value)
        compose.awaitOnMain { s.busy.value == false }

        assertEquals("Cancelled.", s.notice.value)
        assertNull(s.problem.value)
        // The reloaded week lists none of the member's bookings.
        assertTrue((s.data.value as GymSchedule).mine.isEmpty())
    }

    @Test
    fun bookingAClassFromTheScheduleSheetReloadsTheWeekWithIt() {
        val (gym, session) = seedGymWithClass(signInFreshUser("bookclass"), "member")
        // The session is read before any booking, as the sheet would offer it.
        val open = onMain { ScheduleServer.schedule(gym, null, 7) }.sessions.single { it.id == session }
        val s = ActionStates(ClassItem(open))
        val list = compose.listOnScreen()

        ScheduleScreenAction2(gym, ClassItem(open), AppContainer.mainScope, s.notice, s.problem, s.busy, s.sheet, mutableStateOf(""), mutableStateOf(null), mutableStateOf(null), s.data, list, 0).invoke()
        compose.awaitOnMain { s.busy.value == false }

        assertEquals("Booked.", s.notice.value)
        // After booking, the reloaded week's own list holds just this session.
        assertEquals(listOf(session), (s.data.value as GymSchedule).mine.map { it.id })
    }
}
