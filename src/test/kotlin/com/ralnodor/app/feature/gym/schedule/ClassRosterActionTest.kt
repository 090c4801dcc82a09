/*
 * Calls the roster's action objects directly and invokes them. Each is built from the gym, the
 * booking, the app's main scope, the screen's states, the session and a list state. Each test
 * waits for busy to fall back to false. It then checks that no problem was set and that the roster
 * held in data was reloaded from the server.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.ui.test.junit4.v2.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.withHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff take a member out of a class from its roster's confirm: the booking goes and the roster reloads. */
@RunWith(RobolectricTestRunner::class)
class ClassRosterActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun removingABookingFromTheRosterReloadsItWithoutThem() {
        val (gym, session, booking) = rosterWithOneBooking("rosterremove")
        val s = ActionStates(Remove(booking))
        val list = compose.listOnScreen()

        ClassRosterAction(gym, Remove(booking), AppContainer.mainScope, s.notice, s.problem, s.busy, s.sheet, session, s.data, list).invoke()
        // The confirm sheet is cleared as soon as invoke returns, before the server work has
        // finished.
        assertNull(s.sheet.value)
        // The server work's steps come back through the main looper, which awaitOnMain idles until
        // busy is false.
        compose.awaitOnMain { s.busy.value == false }

        assertNull(s.problem.value)
        // data now holds a freshly fetched ClassRoster with no bookings left.
        assertTrue((s.data.value as ClassRoster).bookings.isEmpty())
    }

    @Test
    fun markingABookingAttendedFromTheRosterReloadsItWithTheNewStatus() {
        val (gym, session, booking) = rosterWithOneBooking("rostermark")
        val s = ActionStates(RowBooking(booking))
        val list = compose.listOnScreen()

        // ClassRosterAction2 takes the booking and the new status as plain values rather than a
        // sheet item.
        ClassRosterAction2(gym, booking, "attended", AppContainer.mainScope, s.notice, s.problem, s.busy, s.sheet, session, s.data, list).invoke()
        compose.awaitOnMain { s.busy.value == false }

        assertNull(s.problem.value)
        // The single booking left carries the status that was sent.
        assertEquals("attended", (s.data.value as ClassRoster).bookings.single().status)
    }
}
