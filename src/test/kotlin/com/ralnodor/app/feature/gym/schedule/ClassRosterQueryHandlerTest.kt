package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff cancel a class from its roster with a note: the class is cancelled and the roster reloads. */
@RunWith(RobolectricTestRunner::class)
class ClassRosterQueryHandlerTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun cancellingFromTheRosterCancelsTheClassAndReloadsIt() {
        val me = signInFreshUser("rostercancel")
        val (gym, session) = seedGymWithClass(me, "owner")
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
        compose.awaitOnMain { busy.value == false }

        assertNull(problem.value)
        assertEquals("Class cancelled. Everyone booked or waiting is told.", notice.value)
        assertTrue((data.value as ClassRoster).session.cancelled)
    }
}
