/*
 * Renders ClockContent inside a 600 by 300 dp box under Robolectric, then checks that the WOD's
 * name appears upper-cased and that tapping Start sets the engine running. The rule chain runs the
 * app setup before the compose rule. That way the timer service flag is off and ComponentActivity
 * is registered with the shadow package manager before the compose host activity is launched.
 */
package com.ralnodor.app.feature.tools.timer

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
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

/** The full clock turned in a wide space: its WOD title shows and its Start key runs the engine. */
@RunWith(RobolectricTestRunner::class)
class ClockContentTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            RunningTimers.serviceEnabled = false
            val app = RuntimeEnvironment.getApplication()
            // The compose rule launches a ComponentActivity, and Robolectric resolves it only once
            // the shadow package manager lists it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * outerRule(app).around(compose) runs app's before() ahead of the compose rule's activity
     * launch. The reverse order would launch before the activity is registered.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun theTurnedClockStartsFromItsKey() {
        val engine = GymTimerEngine(GymTimerConfig(mode = TimerMode.Amrap, amrapMinutes = 1))
        val wod = TimerWod("cindy", "Cindy", "amrap", 20, 3, "cindy", "roundsAndReps", 30)
        compose.setContent {
            Box(Modifier.size(600.dp, 300.dp)) { ClockContent(engine, wod, c_2({}, {}, {}), 90f, true) }
        }

        // The WOD's name "Cindy" is expected shown as "CINDY".
        compose.onNodeWithText("CINDY").assertExists()
        compose.onNodeWithText("Start").performClick()
        assertTrue(engine.isRunning)
    }
}
