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

/** Staff cancel a class from its roster with a note: the class is cancelled and the roster reloads. */
@RunWith(RobolectricTestRunner::class)
class ClassRosterQueryHandlerTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun cancellingFromTheRosterCancelsTheClassAndReloadsIt() {
        val me = signInFreshUser("rostercancel")
        val gym = UUID.randomUUID().toString()
        val session = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "UTC"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        seed("class_sessions", mapOf(
            "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "5", "minutes" to "60",
            "starts_at" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(),
        ))
        fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
        val notice = state(null)
        val problem = state(null)
        val busy = state(false)
        val sheet = state(CancelClass)
        val data = state(null)
        // The roster list is on screen, as in the app: the action ends by scrolling it to the top.
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Roster") } } }

        ClassRosterQueryHandler(gym, session, AppContainer.mainScope, notice, problem, busy, sheet, data, list).invoke("Snow day")
        assertNull(sheet.value)
        compose.waitUntil(20_000) {
            // The action's steps come back through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            busy.value == false
        }

        assertNull(problem.value)
        assertEquals("Class cancelled. Everyone booked or waiting is told.", notice.value)
        assertTrue((data.value as ClassRoster).session.cancelled)
    }
}
