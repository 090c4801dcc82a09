/*
 * Hosts single PRs screens in a compose rule, rather than the whole app, and checks what they
 * store or show. The rule chain first registers a plain ComponentActivity with Robolectric's
 * package manager, fixes the default locale to US and gives AppContainer fresh AppPrefs, and only
 * then starts the compose rule. Tests fill fields and tap by visible text. They then check
 * PerformanceStore or PerformancePrefs, or text on a screen that the content block swaps in from a
 * callback. The unit system is read from the prefs key PerformanceUnitSystem.STORAGE_KEY.
 */
package com.ralnodor.app.feature.prs

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.DailyBreakdown
import com.ralnodor.app.feature.prs.ui.MetricDetailScreen
import com.ralnodor.app.feature.prs.ui.PerformanceSettingsScaffold
import com.ralnodor.app.feature.prs.ui.sessions.SessionDetailScreen
import com.ralnodor.app.feature.prs.ui.sessions.SessionListScreen
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrsScreensTest {
    private val compose = createComposeRule()

    /** The app's manifest has no plain ComponentActivity for the compose rule to host screens in. */
    private val hostActivity = object : ExternalResource() {
        // Runs before the compose rule starts, since the chain wraps compose inside it, so the
        // activity is registered by the time compose launches it.
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // With a fixed locale, the text the screens format matches the literal strings
            // asserted below.
            Locale.setDefault(Locale.US)
            // Each test gets new prefs, so a unit choice set in one test is read from a new store
            // in the next.
            AppContainer.prefs = AppPrefs(app)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private val squat = PerformanceMetric("lift.back_squat.1rm", "Back Squat 1RM", PerformanceCategory.Strength, PerformanceInputStyle.Mass, PerformanceBetter.Higher)
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    @Test
    fun loggedPerformanceShowsOnTheMetricScreenInTheChosenUnits() {
        val me = signInFreshUser()
        // Imperial makes the typed weight read as pounds.
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "imperial")
        val athlete = PerformanceAthlete(me, "Me", null, null, true)
        // The content starts on the log screen and switches to the metric's detail screen once
        // onBack fires; the test relies on Save ending in onBack.
        compose.setContent {
            var logged by remember { mutableStateOf(false) }
            if (!logged) {
                DailyBreakdown(athlete, squat, null, null, null, null, null, onBack = { logged = true })
            } else {
                MetricDetailScreen(athleteId = me, key = squat.key, onBack = {})
            }
        }
        // The first text field on the log screen is the weight.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("225")
        compose.onNodeWithText("Save").performClick()

        // The detail screen shows the best in pounds, as typed.
        compose.onNodeWithText("Best: 225 lb").assertExists()
        // Stored in kilograms, whatever the display.
        assertEquals(102.058, PerformanceStore.entriesForMetric(me, squat.key).single().value, 0.001)
    }

    @Test
    fun unreadableResultIsNotSaved() {
        val me = signInFreshUser()
        compose.setContent {
            DailyBreakdown(PerformanceAthlete(me, "Me", null, null, true), squat, null, null, null, null, null, onBack = {})
        }
        // The log sheet's weight field takes digits only, so Save stays off.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("heavy")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // Nothing reached the store.
        assertEquals(emptyList<Any>(), PerformanceStore.entriesForMetric(me, squat.key))
    }

    @Test
    fun sessionListOpensASessionAndItsResultOpensTheMetric() {
        signInFreshUser()
        // A stopped session with one jump result, ready before the list composes.
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        val logged = PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!
        PerformanceSessionStore.addEntryToCurrentSession(logged.entry)
        PerformanceSessionStore.stopSession(session.id)
        var openedMetric: String? = null
        compose.setContent {
            // open holds the tapped session's id; null shows the list, a set id shows that
            // session's detail.
            var open by remember { mutableStateOf<String?>(null) }
            val id = open
            if (id == null) {
                SessionListScreen(onBack = {}, onOpenSession = { open = it.id })
            } else {
                SessionDetailScreen(id, false, null, null, onOpenMetric = { openedMetric = it }, onBack = {})
            }
        }
        compose.onNodeWithText("Sprint day").performClick()
        // Tapping the session's result reports its metric key through onOpenMetric.
        compose.onNodeWithText("Vertical Jump").performClick()
        assertEquals("jump.vertical", openedMetric)
    }

    @Test
    fun settingsSwitchTheUnitSystem() {
        // Starting from imperial makes tapping Metric a real change.
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "imperial")
        compose.setContent { PerformanceSettingsScaffold(onBack = {}) }
        compose.onNodeWithText(PerformanceUnitSystem.Metric.title).performClick()
        // The choice is written straight through to the prefs that PerformancePrefs reads.
        assertEquals(PerformanceUnitSystem.Metric, PerformancePrefs.getUnitSystem())
    }
}
