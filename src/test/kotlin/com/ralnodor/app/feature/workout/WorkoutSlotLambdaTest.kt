/*
 * Draws two of WorkoutSlotLambda's slots, picked by the first argument. Slot 0, given
 * WorkoutScreenActions and colors, is a bar of exercise buttons. Slot 1, given a
 * SessionScreenState and WorkoutScreenCallbacks, shows the day navigator. Each lambda is called by
 * hand in a Row or BoxWithConstraints scope, and each handler records what it got in done.
 */
package com.ralnodor.app.feature.workout

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.LocalAppColors

@RunWith(RobolectricTestRunner::class)
class WorkoutSlotLambdaTest {
    private val compose = createComposeRule()
    /**
     * Registers ComponentActivity with Robolectric's package manager before the compose rule
     * starts it.
     */
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    private val done = mutableListOf<String>()

    @Test
    fun theExerciseBarShowsOnlyTheItemsItHasActionsFor() {
        // Of the three optional handlers, only the last is set, and it records "demo"; the two
        // null ones leave their buttons out.
        val actions = WorkoutScreenActions(
            {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}, {}, {}, {}, {},
            null, null, { done += "demo" }, {}, {}, {},
        )
        compose.setContent { Row { WorkoutSlotLambda(0, actions, LocalAppColors.current)(this, currentComposer, 0) } }
        // No history button is drawn, since it has no handler here.
        compose.onNodeWithContentDescription("View exercise history").assertDoesNotExist()
        compose.onNodeWithContentDescription("Watch a video of this exercise").performClick()
        assertEquals(listOf("demo"), done)
    }

    @Test
    fun aDayWithoutWorkoutsShowsTheDayNavigator() {
        val day = LocalDate.of(2026, 3, 9)
        // The shown day is today, with no workouts and no full workout, so the slot shows the
        // navigator.
        val state = SessionScreenState(date = day, today = day, workouts = emptyList(), full = null)
        val actions = WorkoutScreenCallbacks(onShowDay = { done += it.toString() })
        compose.setContent { BoxWithConstraints { WorkoutSlotLambda(1, state, actions)(this, currentComposer, 0) } }
        // Next day moves from 2026-03-09 to 2026-03-10 and passes the new date to onShowDay.
        compose.onNodeWithContentDescription("Next day").performClick()
        assertEquals(listOf("2026-03-10"), done)
    }
}
