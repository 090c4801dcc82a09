/*
 * Opens TimerRoute with no WOD inside a host activity, picks AMRAP and taps START. It then checks
 * that TimerSession holds a running Amrap timer and that the route's close callback fired.
 * TimerSession and RunningTimers keep their state beyond one test, so the @After hook clears the
 * timer and drops the gymClock entry.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.RunningTimers
import com.ralnodor.app.withHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gym timer's setup as the Tools route opens it (no WOD): START runs the set scheme as the running timer. */
@RunWith(RobolectricTestRunner::class)
class TimerRouteStartTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withHostActivity(compose)

    @After
    fun stopTimer() {
        TimerSession.clearTimer()
        RunningTimers.remove("gymClock")
    }

    @Test
    fun startRunsTheChosenSchemeAndClosesTheSetup() {
        // Set before setContent, so the route composes against preferences for this application.
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
        var closed = false
        compose.setContent { TimerRoute(null, null) { closed = true } }
        compose.onNodeWithText("AMRAP").performClick()
        // START is scrolled into view before the click, as the setup may be taller than the
        // screen.
        compose.onNodeWithText("START").performScrollTo().performClick()

        val running = TimerSession.currentTimer()!!
        assertEquals(TimerMode.Amrap, running.config.mode)
        assertEquals(true, TimerSession.isRunning.value)
        assertTrue(closed)
    }
}
