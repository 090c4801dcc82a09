/*
 * Checks that a long press on a calendar day's workout card opens its menu without calling the
 * open action, while a plain tap does call it. The card is shown through DayWorkoutMenuContent
 * with three inputs. The first is a CalendarState holding the one workout. The second is a
 * WorkoutActions whose first callback records the ids it opens. The third is an expanded flag that
 * the test can reset.
 */
package com.ralnodor.app.ui.components

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.calendar.CalendarMarker
import com.ralnodor.app.feature.calendar.CalendarState
import com.ralnodor.app.feature.calendar.DayWorkoutMenuContent
import com.ralnodor.app.feature.calendar.MonthMarks
import com.ralnodor.app.feature.calendar.WorkoutActions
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
class PressClickableLongPressTest {
    private val compose = createComposeRule()
    /**
     * Registers ComponentActivity with Robolectric's package manager so the compose rule can
     * launch it as its host.
     */
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun longPressOnADayCardOpensItsSheetWithoutOpeningTheWorkout() {
        val today = LocalDate.of(2026, 3, 10)
        // The workout's date is the same epoch day as the state's today, which places it on
        // today's card.
        val workout = WorkoutFull(WorkoutEntity(id = "w1", title = "Leg Day", date = today.toEpochDay()), emptyList(), emptyList())
        val state = CalendarState(
            today, YearMonth.from(today), today, null, object : CalendarMarker {}, emptyList(), null, false,
            MonthMarks(emptyMap(), emptySet(), emptyMap(), emptyMap()), listOf(workout), emptyList(), false, 0, true,
        )
        val opened = mutableListOf<String>()
        val actions = WorkoutActions({ opened += it.workout.id }, {}, {}, {}, {}, null, {})
        val expanded = mutableStateOf(false)
        compose.setContent { DayWorkoutMenuContent(actions, workout, state, expanded) }
        // A substring match, so any text after the title and day does not stop the lookup.
        val card = compose.onNodeWithContentDescription("Leg Day, Today", substring = true)

        card.performTouchInput { longClick() }
        compose.onNodeWithText("Duplicate to Date…").assertExists()
        // The long press must not count as opening the workout.
        assertEquals(emptyList<String>(), opened)

        // Closes the menu before the plain tap.
        expanded.value = false
        card.performTouchInput { click() }
        // Waits for the tap to be handled before the opened list is read.
        compose.waitForIdle()
        assertEquals(listOf("w1"), opened)
    }
}
