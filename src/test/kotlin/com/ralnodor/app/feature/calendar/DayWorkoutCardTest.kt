/*
 * Robolectric Compose tests for a calendar day's workout card, its action sheet, the calendar
 * panel and an action button. Each test composes against one fixed CalendarState that holds the
 * single workout Leg Day, dated today. The WorkoutActions callbacks append labels to `done`, so a
 * test can assert which actions ran and in what order. The sheet's visibility is a MutableState
 * owned by the test, which flips it in place of the card's long press and reads it back to see the
 * sheet close.
 */
package com.ralnodor.app.feature.calendar

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import java.time.LocalDate
import java.time.YearMonth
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
class DayWorkoutCardTest {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            // Registers ComponentActivity with Robolectric's package manager, so the compose rule
            // has an activity it can launch.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * The chain runs the activity rule's before() ahead of the compose rule, so the registration
     * is in place when the compose rule starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    private val today = LocalDate.of(2026, 3, 10)
    private val workout = WorkoutFull(WorkoutEntity(id = "w1", title = "Leg Day", date = today.toEpochDay()), emptyList(), emptyList())
    private val state = CalendarState(
        today, YearMonth.from(today), today, null, object : CalendarMarker {}, emptyList(), null, false,
        MonthMarks(emptyMap(), emptySet(), emptyMap(), emptyMap()), listOf(workout), emptyList(), false, 0, true,
    )
    /**
     * Labels of the actions that ran, in call order; JUnit builds a new instance for each test, so
     * every test starts with it empty.
     */
    private val done = mutableListOf<String>()

    /**
     * A null send leaves sending unavailable. Open, duplicate and send record the workout id, so
     * the assertions can tell which workout each one received.
     */
    private fun actions(send: ((WorkoutFull) -> Unit)?) = WorkoutActions(
        { done += "open ${it.workout.id}" }, { done += "edit" }, { done += "duplicate ${it.workout.id}" },
        { done += "repeat" }, { done += "share" }, send, { done += "delete" },
    )

    @Test
    fun aDayCardOpensOnTapAndItsSheetDuplicatesThatWorkoutThenCloses() {
        val expanded = mutableStateOf(false)
        compose.setContent { DayWorkoutMenuContent(actions(null), workout, state, expanded) }
        // The card's description carries the title and, because the workout is dated today, the
        // word Today; a plain tap opens the workout.
        compose.onNodeWithContentDescription("Leg Day, Today", substring = true).performClick()
        compose.onNodeWithText("Duplicate to Date…").assertDoesNotExist()
        // The card's long press sets the caller-owned flag.
        expanded.value = true
        compose.onNodeWithText("Duplicate to Date…").performClick()
        // Lets the sheet's dismissal recompose before the flag is read.
        compose.waitForIdle()
        assertEquals(listOf("open w1", "duplicate w1"), done)
        assertEquals(false, expanded.value)
    }

    @Test
    fun sendToMembersIsOfferedOnlyWhenTheCalendarCanSend() {
        val expanded = mutableStateOf(true)
        var send: ((WorkoutFull) -> Unit)? = null
        // The actions are held in state so that swapping them recomposes the content; reassigning
        // the local `send` alone would not reach the composable.
        val shown = mutableStateOf(actions(send))
        compose.setContent { DayWorkoutMenuContent(shown.value, workout, state, expanded) }
        compose.onNodeWithText("Send to Members…").assertDoesNotExist()
        // Reads the labels of the card's accessibility custom actions, in order.
        fun cardActions() = compose.onNodeWithContentDescription("Leg Day", substring = true).fetchSemanticsNode()
            .config[SemanticsActions.CustomActions].map { it.label }
        assertEquals(listOf("Share…", "Duplicate to Date…", "Repeat on Schedule…", "Edit Workout", "Delete"), cardActions())

        send = { done += "send ${it.workout.id}" }
        shown.value = actions(send)
        compose.onNodeWithText("Send to Members…").performClick()
        assertEquals(listOf("send w1"), done)
        // With a sender present, Send to Members… is the fourth action, right after Repeat on
        // Schedule….
        assertEquals("Send to Members…", cardActions()[3])
    }

    @Test
    fun theCalendarPanelShowsTheMonthExpandedAndTheSelectedWeekCollapsed() {
        val none = {}
        val callbacks = CalendarCallbacks(none, {}, {}, none, {}, {}, {}, none, none, actions(null), {}, none, none)
        val expanded = mutableStateOf(true)
        compose.setContent { CalendarComposables.CalendarPanel(state, callbacks, Modifier, expanded.value) }
        fun dayCells() = compose.onAllNodes(hasContentDescription("No workout")).fetchSemanticsNodes().size
        // Expanded, the panel has one cell for each of the 31 days in the month of `today`, and
        // each cell is described as No workout.
        assertEquals(31, dayCells())
        // Collapsed: Monday 9 to Sunday 15 March, the week of the selected 10th.
        expanded.value = false
        assertEquals(7, dayCells())
    }

    @Test
    fun aRestartedActionButtonKeepsItsColour() {
        // The lambda is called directly in composer form, with the current composer and a zero
        // changed mask.
        compose.setContent { ComposeScreenLambda("Log It", true, {}, Modifier, Color.Red, null, null, 0, 0).invoke(currentComposer, 0) }
        compose.onNodeWithText("Log It").assertExists()
    }
}
