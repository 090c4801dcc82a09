package com.ralnodor.app.feature.gym.shifts

import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An owner adds a shift from the shift sheet: it is saved, the notice says so and the list reloads with it. */
@RunWith(RobolectricTestRunner::class)
class AddShiftActionTest {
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
        val save = AddShiftAction(gym, AppContainer.mainScope, asking, notice, problem, from, to, data, formProblem, busy, LazyListState())

        val start = Instant.now().minus(Duration.ofHours(3))
        onMain { save(me, start, start.plus(Duration.ofHours(2)), "Covered the desk") }
        // The save ends on the main looper; a delay there would never fire under the paused
        // looper, so the test idles it until the form is no longer busy.
        val deadline = System.currentTimeMillis() + 20_000
        while (busy.value == true) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "the save did not end" }
            Thread.sleep(5)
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
