/*
 * Renders WorkoutLambda with an amount due of 1250, selector 1, a USD desk setting, a taps list
 * and a cash text state, then clicks chips by their label and reads both states back. Presets add
 * up: $5 then $20 gives "25". Exact replaces that sum with "12.5", which is one hundredth of 1250.
 * After Exact the taps list holds only 1250. Clear empties both the text and the list. A second
 * test checks which denominations the US list offers.
 */
package com.ralnodor.app.lambdas

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.WorkoutLambda
import com.ralnodor.app.feature.gym.desk.DeskSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The desk's cash chips (WorkoutLambda kind 1): presets add up, Exact takes the amount due, Clear empties. */
@RunWith(RobolectricTestRunner::class)
class DeskCashChipsTest {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun presetChipsAddUpExactTakesTheAmountDueAndClearEmpties() {
        // Both states are Compose snapshot state, so writes made by the clicked chips are visible
        // to the test after waitForIdle.
        val taps = mutableStateListOf<Int>()
        val cash = mutableStateOf<Any?>("")
        compose.setContent {
            // The chips come without a container of their own; a column keeps them apart.
            Column { WorkoutLambda(1250, 1, DeskSettings(currency = "usd"), taps, cash).invoke(this, currentComposer, 0) }
        }
        // The backslash keeps the dollar sign literal instead of starting a Kotlin string
        // template.
        compose.onNodeWithText("\$5").performClick()
        compose.onNodeWithText("\$20").performClick()
        compose.waitForIdle()
        assertEquals("25", cash.value)
        compose.onNodeWithText("Exact").performClick()
        compose.waitForIdle()
        assertEquals("12.5", cash.value)
        assertEquals(listOf(1250), taps.toList())
        compose.onNodeWithText("Clear").performClick()
        compose.waitForIdle()
        assertEquals("", cash.value)
        assertEquals(emptyList<Int>(), taps.toList())
    }

    @Test
    fun theUsListLeavesOutTwoDollars() {
        compose.setContent {
            // A null receiver is passed here instead of the Column scope used above; the test only
            // checks whether nodes exist, so their layout does not matter.
            WorkoutLambda(100, 1, DeskSettings(currency = "usd"), mutableStateListOf<Int>(), mutableStateOf<Any?>("")).invoke(null, currentComposer, 0)
        }
        compose.onNodeWithText("\$2").assertDoesNotExist()
        compose.onNodeWithText("\$100").assertExists()
    }
}
