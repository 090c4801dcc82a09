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

/** Staff take a member out of a class from its roster's confirm: the booking goes and the roster reloads. */
@RunWith(RobolectricTestRunner::class)
class ClassRosterActionTest {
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
    fun removingABookingFromTheRosterReloadsItWithoutThem() {
        val me = signInFreshUser("rosterremove")
        val (gym, session) = gymWithClass(me, "owner")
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
        awaitDone(busy)

        assertNull(problem.value)
        assertTrue((data.value as ClassRoster).bookings.isEmpty())
    }

    @Test
    fun markingABookingAttendedFromTheRosterReloadsItWithTheNewStatus() {
        val me = signInFreshUser("rostermark")
        val (gym, session) = gymWithClass(me, "owner")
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
        awaitDone(busy)

        assertNull(problem.value)
        assertEquals("attended", (data.value as ClassRoster).bookings.single().status)
    }
}
