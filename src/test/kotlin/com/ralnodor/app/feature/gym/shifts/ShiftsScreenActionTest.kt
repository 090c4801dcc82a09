/*
 * Seeds one closed shift, fetches it back, and runs ShiftsScreenAction with a DeleteShiftAction
 * for that shift. The states come from ActionStates, and the list is put on screen first with
 * listOnScreen. The sheet is checked straight after invoke, before the work on the main scope has
 * finished. The test then waits for busy to return to null and checks the notice, the cleared
 * problem and the reloaded list.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.schedule.ActionStates
import com.ralnodor.app.feature.gym.schedule.awaitOnMain
import com.ralnodor.app.feature.gym.schedule.listOnScreen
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
        // single() fails unless exactly one shift comes back, so the action gets the seeded shift.
        val shift = onMain { ShiftsServer.shifts(gym, null, null) }.shifts.single()

        val delete = DeleteShiftAction(shift)
        // busy starts out as the delete; the run is over when it is null again.
        val s = ActionStates(delete, busy = delete)
        val list = compose.listOnScreen()

        // invoke runs the action once, returning before its work on the main scope is done.
        ShiftsScreenAction(gym, delete, AppContainer.mainScope, s.notice, s.problem, mutableStateOf(""), mutableStateOf(""), s.data, s.busy, s.sheet, list, 0).invoke()
        // The sheet is already closed at this point, before the delete finishes.
        assertNull(s.sheet.value)
        compose.awaitOnMain { s.busy.value == null }

        assertEquals("Shift deleted.", s.notice.value)
        // Null and empty both pass: the reload clears the old problem.
        assertTrue((s.problem.value as String?).isNullOrEmpty())
        assertTrue((s.data.value as GymShifts).shifts.isEmpty())
    }
}
