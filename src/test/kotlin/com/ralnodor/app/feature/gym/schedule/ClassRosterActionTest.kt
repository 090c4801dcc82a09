package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.ralnodor.app.AppContainer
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

/** Staff take a member out of a class from its roster's confirm: the booking goes and the roster reloads. */
@RunWith(RobolectricTestRunner::class)
class ClassRosterActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    private fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)

    @Test
    fun removingABookingFromTheRosterReloadsItWithoutThem() {
        val me = signInFreshUser("rosterremove")
        val (gym, session) = seedGymWithClass(me, "owner")
        onMain { ScheduleServer.staffBook(gym, session, me, false) }
        val booking = onMain { ScheduleServer.roster(gym, session) }.bookings.single()
        val notice = state(null)
        val problem = state(null)
        val busy = state(false)
        val sheet = state(Remove(booking))
        val data = state(null)
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Roster") } } }

        ClassRosterAction(gym, Remove(booking), AppContainer.mainScope, notice, problem, busy, sheet, session, data, list).invoke()
        assertNull(sheet.value)
        compose.awaitOnMain { busy.value == false }

        assertNull(problem.value)
        assertTrue((data.value as ClassRoster).bookings.isEmpty())
    }

    @Test
    fun markingABookingAttendedFromTheRosterReloadsItWithTheNewStatus() {
        val me = signInFreshUser("rostermark")
        val (gym, session) = seedGymWithClass(me, "owner")
        onMain { ScheduleServer.staffBook(gym, session, me, false) }
        val booking = onMain { ScheduleServer.roster(gym, session) }.bookings.single()
        val notice = state(null)
        val problem = state(null)
        val busy = state(false)
        val sheet = state(RowBooking(booking))
        val data = state(null)
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Roster") } } }

        ClassRosterAction2(gym, booking, "attended", AppContainer.mainScope, notice, problem, busy, sheet, session, data, list).invoke()
        compose.awaitOnMain { busy.value == false }

        assertNull(problem.value)
        assertEquals("attended", (data.value as ClassRoster).bookings.single().status)
    }
}
