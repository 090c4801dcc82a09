/*
 * Runs the whole app under Robolectric and drives the Calendar tab through Compose test semantics:
 * month paging, the day's workout list, card actions, the repeat sheet, adding a plan from the
 * stub server, searching all workouts and building a draft. Workouts are saved through
 * AppContainer.workouts before MainActivity starts, and each test first marks the tutorial
 * finished. App-wide objects such as WorkoutDraft, TabNavigator and WorkoutSessionCoordinator
 * outlive a single test, so the teardown and some tests put them back. Every step waits with
 * waitFor for the expected screen state before acting.
 */
package com.ralnodor.app.feature.calendar

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.feature.workout.WorkoutSessionCoordinator
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.feature.program.plans.WorkoutPlan
import com.ralnodor.app.feature.program.plans.testPlan
import com.ralnodor.stubserver.RowFilter
import com.ralnodor.stubserver.SharedStubServer
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Calendar tab from the program's start: the selected day's workouts, and a new workout for that day. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    /**
     * An empty rule that hosts no content itself; it finds the compose hierarchy of the activity
     * that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The draft and the selected tab are process-wide, so they are reset here; otherwise the next
     * test would start on another tab or with a leftover draft.
     */
    @After
    fun reset() {
        WorkoutDraft.discard()
        TabNavigator.selectTab(AppTab.Program)
    }

    @Test
    fun theMonthShowsTodaysWorkoutsAndStepsToTheNextMonth() {
        TutorialState.finish()
        // Saved before launch under today's epoch day, so the Calendar's list for the selected day
        // shows it.
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-today", title = "Leg Day", date = LocalDate.now().toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            // Formatted with the default locale, matching how the month title is expected to read.
            val month = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
            compose.waitFor { compose.shown(YearMonth.now().atDay(1).format(month)) }
            compose.onNodeWithContentDescription("Next month").performClick()
            // After paging, the next month's title must appear. Every month has a 28th, so the
            // check below holds whichever month follows.
            compose.waitFor { compose.shown(YearMonth.now().plusMonths(1).atDay(1).format(month)) }
            // The whole month is drawn, not only its first week.
            assertTrue(compose.shown("28"))
            // The list under the month is still today's.
            compose.scrollToShowing("Leg Day")
        }
    }

    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @Test
    fun aDeletedWorkoutIsListedInRecentlyDeletedAndRestored() {
        TutorialState.finish()
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-trash", title = "Trash Day", date = LocalDate.now().toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.scrollToShowing("Trash Day")
            // The card's Delete, as the long-press sheet and accessibility services offer it.
            val deletable = SemanticsMatcher("offers Delete") { node -> node.config.getOrElse(SemanticsActions.CustomActions) { emptyList() }.any { it.label == "Delete" } }
            compose.onAllNodes(deletable).onFirst().performCustomAccessibilityActionWithLabel("Delete")
            compose.waitFor { !compose.shown("Trash Day") }
            compose.onAllNodesWithText("Program").onFirst().performClick()
            // Upper is text expected on the Program tab; waiting for it makes sure that tab is up
            // before Settings is tapped.
            compose.waitFor { compose.shown("Upper") }
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.waitFor { compose.shown("Recently Deleted") }
            // performScrollTo brings the Recently Deleted row into view first, since it may sit
            // below the visible part of Settings.
            compose.onAllNodesWithText("Recently Deleted").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Trash Day") }
            compose.onAllNodesWithText("Restore").onFirst().performClick()
            // The trash list empties once its one workout is restored.
            compose.waitFor { compose.shown("No phone deleted workouts in the trash.") }
            // The screen says what came back and where.
            compose.waitFor { compose.shown("Restored \u201cTrash Day\u201d. It\u2019s back on the calendar.") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            // The restored workout is listed again under today.
            compose.scrollToShowing("Trash Day")
        }
    }

    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @Test
    fun aTappedCardOpensOnTheWorkoutTabAndItsShareOpensTheShareScreen() {
        TutorialState.finish()
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-card", title = "Card Day", date = LocalDate.now().toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.scrollToShowing("Card Day")
            // The card (its one description names the workout and the day).
            compose.onAllNodes(hasContentDescription("Card Day, Today", substring = true)).onFirst().performClick()
            // The tap both switches to the Workout tab and selects this workout's id in the
            // session coordinator.
            compose.waitFor { TabNavigator.currentTab == AppTab.Workout && WorkoutSessionCoordinator.selectedWorkoutId.value == "w-card" }
            // Back on the Calendar, the card's Share…
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.scrollToShowing("Card Day")
            val shareable = SemanticsMatcher("offers Share") { node -> node.config.getOrElse(SemanticsActions.CustomActions) { emptyList() }.any { it.label == "Share\u2026" } }
            compose.onAllNodes(shareable).onFirst().performCustomAccessibilityActionWithLabel("Share\u2026")
            compose.waitFor { TabNavigator.currentTab == AppTab.Workout && compose.shown("Poster") }
        }
        // The selected id lives in a shared object, so it is cleared after the activity closes and
        // later tests start with none.
        WorkoutSessionCoordinator.selectedWorkoutId.value = null
    }

    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @Test
    fun repeatOnScheduleCountsTheWorkoutsItCreatesAndTicksOnceMade() {
        TutorialState.finish()
        val day = LocalDate.now()
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-again", title = "Again Day", date = day.toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.scrollToShowing("Again Day")
            val repeatable = SemanticsMatcher("offers Repeat") { node -> node.config.getOrElse(SemanticsActions.CustomActions) { emptyList() }.any { it.label == "Repeat on Schedule\u2026" } }
            compose.onAllNodes(repeatable).onFirst().performCustomAccessibilityActionWithLabel("Repeat on Schedule\u2026")
            // The workout's weekday, two weeks on: two new workouts.
            val through = day.plusDays(14).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
            // Today's weekday repeated up to two weeks later falls on today plus 7 and plus 14
            // days. Today itself already holds the original, hence 2.
            compose.waitFor { compose.shown("Creates 2 new workouts through $through.") }
            // Walks the view tree depth first and reports whether any view's last haptic feedback,
            // as recorded by Robolectric's shadow, was a clock tick.
            fun View.ticked(): Boolean = shadowOf(this).lastHapticFeedbackPerformed() == HapticFeedbackConstants.CLOCK_TICK ||
                (this is ViewGroup && (0 until childCount).any { getChildAt(it).ticked() })
            // There is no tick before Repeat, so a tick found later must come from making the
            // workouts.
            scenario.onActivity { assertFalse(it.window.decorView.ticked()) }
            // The sheet's Repeat (the top bar's action).
            compose.onAllNodes(hasText("Repeat") and hasClickAction()).onLast().performClick()
            // Polled inside waitFor: the original plus the two copies make three workouts with
            // this title.
            compose.waitFor { runBlocking { AppContainer.workouts.allWorkouts() }.count { it.workout.title == "Again Day" } == 3 }
            // Once made, a light tick on the screen's view.
            var ticked = false
            // onActivity runs on the main thread; the flag carries its result out to the polling
            // condition.
            compose.waitFor { scenario.onActivity { ticked = it.window.decorView.ticked() }; ticked }
        }
    }

    @Test
    fun aPlansStartDaySheetListsItsDaysWithTheirEndsAndAddsFromTheChosenOne() {
        TutorialState.finish()
        // A random slug keeps this plan's row apart from any other row in the shared stub server.
        val slug = "start-" + UUID.randomUUID()
        val today = LocalDate.now()
        // A free plan whose start weekday is today's, one workout long, needing no maxes.
        val day = WorkoutPlan.Day(offset = 0, title = "Start Legs A", blocks = listOf(WorkoutPlan.Block(lines = listOf(WorkoutPlan.Line("Squat", sets = 3, reps = 5)))))
        // DayOfWeek numbers Monday 1 to Sunday 7, and % 7 + 1 turns that into Sunday 1 to Saturday
        // 7, so a Monday becomes 2 and a Sunday 1.
        val plan = testPlan(slug).copy(name = "Start Legs", free = true, startWeekday = today.dayOfWeek.value % 7 + 1, weeks = listOf(WorkoutPlan.Week(days = listOf(day))))
        // The row lists the plan as free with a zero price and stores the whole plan as its JSON
        // snapshot.
        SharedStubServer.server.rows.insert("coach_plans", listOf(buildJsonObject {
            put("slug", slug); put("version", 1); put("sale_state", "free"); put("sendable", false); put("price_cents", 0)
            put("snapshot", Json.encodeToJsonElement(WorkoutPlan.serializer(), plan))
        }), null, false, null, true)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                // The picker's list composes only the rows on screen.
                compose.waitFor {
                    // runCatching keeps the poll going while no scrollable list exists yet or the
                    // scroll fails; the loop ends once a Plans node has been composed.
                    runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Plans")) }
                    compose.onAllNodesWithText("Plans").fetchSemanticsNodes().isNotEmpty()
                }
                compose.onAllNodesWithText("Plans").onFirst().performScrollTo().performClick()
                compose.waitFor { compose.onAllNodes(hasContentDescription("Start Legs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodes(hasContentDescription("Start Legs", substring = true)).onFirst().performScrollTo().performClick()
                // 3 × 5 is the Squat line's sets and reps, so it shows the plan's detail is open.
                compose.waitFor { compose.shown("3 × 5", substring = true) }
                // The plan's Add to Calendar sits below the fold: scrolled in, then tapped.
                compose.onAllNodesWithText("Add to Calendar").onFirst().performScrollTo().performClick()
                // A row a start day, the first chosen.
                compose.waitFor { compose.shown("Today, ", substring = true) && compose.shown("Ends ", substring = true) }
                // Add 1 Workout adds from the chosen day and closes the sheet.
                compose.tapShowing("Add 1 Workout")
                // The plan has one day, hence Add 1 Workout; the button disappearing shows the
                // sheet closed.
                compose.waitFor { !compose.shown("Add 1 Workout") }
            }
        } finally {
            // Runs even if the scenario fails, so the stub server keeps no leftover plan under
            // this slug.
            SharedStubServer.server.rows.delete("coach_plans", listOf(RowFilter.Compare("slug", "eq", slug, false)))
        }
    }

    @Test
    fun allWorkoutsSearchClearsAndCancels() {
        TutorialState.finish()
        runBlocking {
            // Both titles end in Finder and differ in their first word, so typing Squat must hide
            // exactly one.
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-find-a", title = "Squat Finder", date = LocalDate.now().minusDays(2).toEpochDay(), isSaved = true))
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-find-b", title = "Bench Finder", date = LocalDate.now().minusDays(3).toEpochDay(), isSaved = true))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.openAllWorkouts()
            compose.waitFor { compose.shown("Squat Finder") && compose.shown("Bench Finder") }
            compose.onNodeWithContentDescription("Search").performClick()
            compose.waitFor { compose.shown("Cancel") }
            // onNode needs exactly one match, so the search field must be the only node accepting
            // text.
            compose.onNode(hasSetTextAction()).performTextInput("Squat")
            compose.waitFor { compose.shown("Squat Finder") && !compose.shown("Bench Finder") }
            // Clear empties the query and the list is whole again.
            compose.onNodeWithContentDescription("Clear").performClick()
            compose.waitFor { compose.shown("Bench Finder") }
            // Cancel clears what was typed and closes the search row.
            compose.onNode(hasSetTextAction()).performTextInput("Bench")
            compose.waitFor { !compose.shown("Squat Finder") }
            compose.onAllNodesWithText("Cancel").onFirst().performClick()
            compose.waitFor { !compose.shown("Cancel") && compose.shown("Squat Finder") && compose.shown("Bench Finder") }
        }
    }

    @Test
    fun buildAWorkoutStartsADraftForTheSelectedDay() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            // The button may sit below the fold, so it is scrolled into view before the tap.
            compose.scrollToShowing("Build a Workout")
            compose.tapShowing("Build a Workout")
            compose.waitFor { WorkoutDraft.draft != null }
            // No day was tapped, so the draft takes the selected day, which is today on opening.
            assertEquals(LocalDate.now().toEpochDay(), WorkoutDraft.draft!!.workout.date)
        }
    }
}
