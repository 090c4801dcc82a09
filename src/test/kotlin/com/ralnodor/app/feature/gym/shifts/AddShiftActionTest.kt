package com.ralnodor.app.feature.gym.shifts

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
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        onMain { while (notice.value != "Shift added.") delay(10) }

        assertNull(asking.value)
        assertEquals("", problem.value)
        assertNull(formProblem.value)
        val added = (data.value as GymShifts).shifts.single()
        assertEquals(me, added.userId)
        assertEquals("Covered the desk", added.note)
        assertEquals(120, added.minutes)
        assertTrue((from.value as String).isNotEmpty())
    }
}
