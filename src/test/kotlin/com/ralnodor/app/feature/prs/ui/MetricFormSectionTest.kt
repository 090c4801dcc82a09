/*
 * Checks how a weight for a mass-style lift is kept when the athlete's unit system is imperial:
 * computeResult returns kilograms whichever unit was typed. The first test composes
 * MetricFormSection, switches its entry unit to kilograms, types a value, and reads both the
 * stored result and the converted pound caption. The second works on PrsEntryState alone, with no
 * composition. hostActivity registers the host activity before the compose rule launches it.
 */
package com.ralnodor.app.feature.prs.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.theme.ColorSchemes
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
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
class MetricFormSectionTest {
    private val compose = createComposeRule()

    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private val squat = PerformanceMetric("lift.back_squat.1rm", "Back Squat 1RM", PerformanceCategory.Strength, PerformanceInputStyle.Mass, PerformanceBetter.Higher)

    @Test
    fun aWeightTypedInKilogramsIsStoredAsIsAndShownInPounds() {
        val state = PrsEntryState(PerformanceAthlete("me", "Me", null, null, true), squat, null, PerformanceUnitSystem.Imperial, null, null, null)
        compose.setContent {
            Column {
                MetricFormSection(state, squat, false, ColorSchemes.LocalAppColors.current, null to null, FocusRequester(), true, FocusRequester())
            }
        }
        // Switches entry to kilograms before typing, so the 100 below is read as kilograms rather
        // than in the imperial unit system the state was built with.
        compose.onNodeWithText("kg").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("100")
        // Lets the typed text reach the state and the caption recompose before either is read.
        compose.waitForIdle()
        assertEquals(100.0, state.computeResult()!!, 1e-9)
        // 100 kg at about 2.2046 lb per kg is 220.46 lb, shown rounded to one decimal.
        compose.onNodeWithText("= 220.5 lb").assertExists()
    }

    @Test
    fun aWeightTypedInPoundsIsStoredInKilograms() {
        val state = PrsEntryState(PerformanceAthlete("me", "Me", null, null, true), squat, null, PerformanceUnitSystem.Imperial, null, null, null)
        // onPrimaryChange rewrites this input to "225" before it is kept as the primary text, as
        // the next assertion checks.
        state.onPrimaryChange("2x25")
        assertEquals("225", state.primaryBox.primary)
        // 225 lb at 0.45359237 kg per lb is 102.058 kg, so pounds typed in the imperial system are
        // converted on the way into the result.
        assertEquals(102.058, state.computeResult()!!, 1e-3)
    }
}
