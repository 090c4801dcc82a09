/*
 * Invokes the roster's cancel handler with a note for a class in a gym the signed-in user owns. It
 * then checks the states the handler writes. The sheet clears at once. Once busy drops, there is a
 * notice, no problem, and a reloaded roster whose session is cancelled.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.ui.test.junit4.v2.createComposeRule
import com.ralnodor.app.AppContainer
import com.ralnodor.app.withHostActivity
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
        val (gym, session) = seedGymWithClass(signInFreshUser("rostercancel"), "owner")
        val s = ActionStates(CancelClass)
        val list = compose.listOnScreen()

        // Only the note is passed at invoke time. The gym, session and states are fixed when the
        // handler is built.
        ClassRosterQueryHandler(gym, session, AppContainer.mainScope, s.notice, s.problem, s.busy, s.sheet, s.data, list).invoke("Snow day")
        assertNull(s.sheet.value)
        // Waits, idling the main looper, until the cancel and the reload have both finished.
        compose.awaitOnMain { s.busy.value == false }

        assertNull(s.problem.value)
        assertEquals("Class cancelled. Everyone booked or waiting is told.", s.notice.value)
        assertTrue((s.data.value as ClassRoster).session.cancelled)
    }
}
