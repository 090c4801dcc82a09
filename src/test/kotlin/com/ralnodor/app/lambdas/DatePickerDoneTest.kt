/*
 * Checks that the ComposeLambdas content built from a date picker state, a day callback, a
 * visibility flag and the selector 10 reports the preselected day and turns the flag off when the
 * text Done is clicked. Robolectric hosts the composition, and the rule chain registers
 * ComponentActivity before the compose rule starts. The callback only appends to a plain list,
 * which the test reads after waitForIdle.
 */
package com.ralnodor.app.lambdas

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.ComposeLambdas
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A date sheet's Done button (ComposeLambdas kind 10): the picked day goes on and the picker closes. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterial3Api::class)
class DatePickerDoneTest {
    private val compose = createComposeRule()
    /**
     * Registers ComponentActivity with Robolectric's package manager so that the activity the
     * compose rule launches can be resolved.
     */
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * The outer rule's before runs first, so the registration is in place before the compose rule
     * starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun doneHandsOnThePickedDayAndClosesThePicker() {
        val day = LocalDate.of(2026, 3, 16)
        val picked = mutableListOf<Any?>()
        val showPicker = mutableStateOf(true)
        compose.setContent {
            // The picker state holds UTC epoch millis, so the day goes in as its UTC midnight.
            val state = rememberDatePickerState(initialSelectedDateMillis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            ComposeLambdas(state, { d: Any? -> picked += d }, showPicker, 10).invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()
        // Exactly one callback is expected, and its argument must equal day, so it arrives as a
        // LocalDate and not as millis.
        assertEquals(listOf<Any?>(day), picked)
        assertEquals(false, showPicker.value)
    }
}
