/*
 * Renders TimerClockSection in the dark scheme and checks its WOD title. It also checks that Start
 * sets the engine running and turns the key into Pause, and that Close runs the lambda which sets
 * closed. As in the other clock tests, a rule chain turns the service flag off and registers
 * ComponentActivity with the shadow package manager before the compose rule launches it.
 */
package com.ralnodor.app.feature.tools.timer

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.backend.RunningTimers
import io.ktor.client.plugins.api.c_2
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The running clock: titled by its WOD, started from its key, closed from its close key. */
@RunWith(RobolectricTestRunner::class)
class TimerClockSectionTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            RunningTimers.serviceEnabled = false
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun theClockStartsFromItsKeyAndCloses() {
        val engine = GymTimerEngine(GymTimerConfig(mode = TimerMode.Amrap, amrapMinutes = 1))
        val wod = TimerWod("cindy", "Cindy", "amrap", 20, 3, "cindy", "roundsAndReps", 30)
        // Only the lambda passed first to c_2 sets this, so the Close tap must reach that lambda.
        var closed = false
        compose.setContent { TimerClockSection(engine, wod, c_2({ closed = true }, {}, {}), ClockTheme.DarkScheme, false) }

        compose.onNodeWithText("CINDY").assertExists()
        compose.onNodeWithText("Start").performClick()
        assertTrue(engine.isRunning)
        // Once the engine is running, the same key reads Pause.
        compose.onNodeWithText("Pause").assertExists()
        compose.onNodeWithText("Close").performClick()
        assertTrue(closed)
    }
}
