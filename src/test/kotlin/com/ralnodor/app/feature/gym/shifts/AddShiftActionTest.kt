package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.schedule.awaitOnMain
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.app.withHostActivity
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An owner adds a shift from the shift sheet: it is saved, the notice says so and the list reloads with it. */
@RunWith(RobolectricTestRunner::class)
class AddShiftActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun anAddedShiftIsSavedAndShowsInTheReloadedList() {
        val me = signInFreshUser("addshift")
        val gym = seedGym(me, "owner", "Europe/Paris")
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
        compose.awaitOnMain { busy.value == false }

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
