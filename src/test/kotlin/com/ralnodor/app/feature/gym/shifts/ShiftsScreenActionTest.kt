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

/** An owner deletes a shift from the shifts screen's confirm: it is gone and the list reloads without it. */
@RunWith(RobolectricTestRunner::class)
class ShiftsScreenActionTest {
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
    fun aDeletedShiftIsGoneFromTheReloadedList() {
        val me = signInFreshUser("deleteshift")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "Europe/Paris"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        val start = Instant.now().minus(Duration.ofHours(3))
        onMain { ShiftsServer.fixShift(gym, null, me, start, start.plus(Duration.ofHours(1)), null) }
        val shift = onMain { ShiftsServer.shifts(gym, null, null) }.shifts.single()

        fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
        val delete = DeleteShiftAction(shift)
        val notice = state(null)
        val problem = state(null)
        val from = state("")
        val to = state("")
        val data = state(null)
        val busy = state(delete)
        val sheet = state(delete)
        // The shifts list is on screen, as in the app: the action ends by scrolling it to the top.
        val list = LazyListState()
        compose.setContent { LazyColumn(state = list) { item { Text("Shifts") } } }

        ShiftsScreenAction(gym, delete, AppContainer.mainScope, notice, problem, from, to, data, busy, sheet, list, 0).invoke()
        assertNull(sheet.value)
        compose.waitUntil(20_000) {
            // The action's steps come back through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            busy.value == null
        }

        assertEquals("Shift deleted.", notice.value)
        assertTrue((problem.value as String?).isNullOrEmpty())
        assertTrue((data.value as GymShifts).shifts.isEmpty())
    }
}
