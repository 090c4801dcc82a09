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

/** A member gives up their spot in a class from the schedule's confirm: the booking goes and the week reloads. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    private fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)

    @Test
    fun givingUpASpotCancelsTheBookingAndReloadsTheWeek() {
        val me = signInFreshUser("giveup")
        val (gym, session) = seedGymWithClass(me, "member")
        onMain { ScheduleServer.book(gym, session) }
        val booked = onMain { ScheduleServer.schedule(gym, null, 7) }.sessions.single { it.id == session }
        val notice = state(null)
        val problem = state(null)
        val busy = state(false)
        val sheet = state(GiveUpItem(booked))
        val week = state("")
        val appointments = state(null)
        val openings = state(null)
        val data = state(null)
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Schedule") } } }

        ScheduleScreenAction(gym, GiveUpItem(booked), AppContainer.mainScope, notice, problem, busy, sheet, week, appointments, openings, data, list, 3).invoke()
        assertNull(sheet.value)
        compose.awaitOnMain { busy.value == false }

        assertEquals("Cancelled.", notice.value)
        assertNull(problem.value)
        assertTrue((data.value as GymSchedule).mine.isEmpty())
    }

    @Test
    fun bookingAClassFromTheScheduleSheetReloadsTheWeekWithIt() {
        val me = signInFreshUser("bookclass")
        val (gym, session) = seedGymWithClass(me, "member")
        val open = onMain { ScheduleServer.schedule(gym, null, 7) }.sessions.single { it.id == session }
        val notice = state(null)
        val problem = state(null)
        val busy = state(false)
        val sheet = state(ClassItem(open))
        val week = state("")
        val data = state(null)
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Schedule") } } }

        ScheduleScreenAction2(gym, ClassItem(open), AppContainer.mainScope, notice, problem, busy, sheet, week, state(null), state(null), data, list, 0).invoke()
        compose.awaitOnMain { busy.value == false }

        assertEquals("Booked.", notice.value)
        assertEquals(listOf(session), (data.value as GymSchedule).mine.map { it.id })
    }
}
