package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.schedule.awaitOnMain
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.app.feature.gym.schedule.withHostActivity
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

/** An owner deletes a shift from the shifts screen's confirm: it is gone and the list reloads without it. */
@RunWith(RobolectricTestRunner::class)
class ShiftsScreenActionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun aDeletedShiftIsGoneFromTheReloadedList() {
        val me = signInFreshUser("deleteshift")
        val gym = seedGym(me, "owner", "Europe/Paris")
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
        compose.awaitOnMain { busy.value == null }

        assertEquals("Shift deleted.", notice.value)
        assertTrue((problem.value as String?).isNullOrEmpty())
        assertTrue((data.value as GymShifts).shifts.isEmpty())
    }
}
