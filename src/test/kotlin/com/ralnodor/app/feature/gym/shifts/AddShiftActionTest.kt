package com.ralnodor.app.feature.gym.shifts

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
import java.time.Duration
import java.time.Instant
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

/** An owner adds a shift from the shift sheet: it is saved, the notice says so and the list reloads with it. */
@RunWith(RobolectricTestRunner::class)
class AddShiftActionTest {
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
    fun anAddedShiftIsSavedAndShowsInTheReloadedList() {
        val me = signInFreshUser("addshift")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "Europe/Paris"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
        val asking = state("add")
        val notice = state(null)
        val problem = state("old problem")
        val from = state("")
        val to = state("")
        val data = state(null)
        val formProblem = state(null)
        val busy = state(false)
        // The shifts list is on screen behind the sheet, as in the app: a save ends by scrolling
        // it to the top, which waits for the list's first layout.
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Shifts") } } }
        val save = AddShiftAction(gym, AppContainer.mainScope, asking, notice, problem, from, to, data, formProblem, busy, list)

        val start = Instant.now().minus(Duration.ofHours(3))
        onMain { save(me, start, start.plus(Duration.ofHours(2)), "Covered the desk") }
        compose.waitUntil(20_000) {
            // The save's steps come back through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            busy.value == false
        }

        assertNull(formProblem.value)
        assertEquals("Shift added.", notice.value)
        assertNull(asking.value)
        // The old problem is cleared (the reload after the save clears it before fetching).
        assertTrue((problem.value as String?).isNullOrEmpty())
        val added = (data.value as GymShifts).shifts.single()
        assertEquals(me, added.userId)
        assertEquals("Covered the desk", added.note)
        assertEquals(120, added.minutes)
        assertTrue((from.value as String).isNotEmpty())
    }
}
