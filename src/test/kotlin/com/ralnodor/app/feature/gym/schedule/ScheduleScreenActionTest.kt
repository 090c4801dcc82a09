package com.ralnodor.app.feature.gym.schedule

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member gives up their spot in a class from the schedule's confirm: the booking goes and the week reloads. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenActionTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /** A gym where [userId] has [role], with one class tomorrow; gives (gym, session). */
    private fun gymWithClass(userId: String, role: String): Pair<String, String> {
        val gym = UUID.randomUUID().toString()
        val session = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "UTC"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
        seed("class_sessions", mapOf(
            "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "5", "minutes" to "60",
            "starts_at" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(),
        ))
        return gym to session
    }

    private fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /** Waits, idling the main looper the action's steps come back through, until [busy] is off. */
    private fun awaitDone(busy: MutableState<Any?>) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        busy.value == false
    }

    @Test
    fun givingUpASpotCancelsTheBookingAndReloadsTheWeek() {
        val me = signInFreshUser("giveup")
        val (gym, session) = gymWithClass(me, "member")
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
        awaitDone(busy)

        assertEquals("Cancelled.", notice.value)
        assertNull(problem.value)
        assertTrue((data.value as GymSchedule).mine.isEmpty())
    }

    @Test
    fun bookingAClassFromTheScheduleSheetReloadsTheWeekWithIt() {
        val me = signInFreshUser("bookclass")
        val (gym, session) = gymWithClass(me, "member")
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
        awaitDone(busy)

        assertEquals("Booked.", notice.value)
        assertEquals(listOf(session), (data.value as GymSchedule).mine.map { it.id })
    }
}
