/*
 * Runs the whole app through MainActivity with ActivityScenario and checks the PRs tab, its
 * sessions, the team board and the WOD score flow by visible text and content descriptions. Most
 * tests set up a gym member with gymMember, log results or sessions through PerformanceStore and
 * PerformanceSessionStore before launch, then tap through screens and wait for text. Data logged
 * elsewhere is seeded into the stub server after launch and brought in with a pull-down. The
 * timer, the session sheet, the gym account and the pending gym context are shared across tests,
 * so leaveGym resets them after each one.
 */
package com.ralnodor.app.feature.prs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PRs tab from the program's start: MainActivity, the tab bar of a gym's member, then the PRs routes. */
@RunWith(RobolectricTestRunner::class)
class PrsTabTest {
    /**
     * The empty rule opens no activity of its own; each test launches MainActivity and the rule
     * finds its content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls until the text is shown; with substring, a partial match is enough.
     */
    private fun waitForText(text: String, substring: Boolean = false) = compose.waitFor { compose.shown(text, substring) }

    @After
    fun leaveGym() {
        // Clears any timer a WOD test started.
        TimerSession.clearTimer()
        // The session sheet outlives a test: one left open (a finished session's summary) would cover later screens.
        com.ralnodor.app.feature.prs.ui.sessions.SessionFlowState.close()
        // Signs the gym account out on the main thread, so the next test signs in from scratch.
        onMain { GymAccount.signOut() }
        PendingCallbacks.mutablePendingState.value = null
    }

    /** A returning member of a gym whose hosting is on: the PRs tab and the session bar show only with a gym. */
    private fun gymMember(role: String = "member", gym: String = UUID.randomUUID().toString()): String {
        // The tutorial is marked finished before sign-in, as a returning member would have it.
        TutorialState.finish()
        // Signs a new user in with the stub server and returns that user's id.
        val me = signInFreshUser("prs")
        // hosting_active is "true" because the PRs tab shows only for a gym whose hosting is on.
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "hosting_active" to "true"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to role, "status" to "active"))
        // restore loads the membership just seeded, so the app starts as that gym's member.
        onMain { GymAccount.restore() }
        return me
    }

    @Test
    fun prsTabShowsMyBestAndOpensItsMetric() {
        gymMember()
        // Metric units, so the best is shown in kilograms.
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("lift.back_squat.1rm")!!, 100.0, LocalDate.now(), null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            // More than one node reads "PRs"; the first is tapped, as in every test here.
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Back Squat 1RM")
            compose.onNodeWithText("Back Squat 1RM").performClick()
            // Only the prefix is matched; the value and unit follow it.
            waitForText("Best: ", substring = true)
        }
    }

    @Test
    fun aResultLoggedFromItsMetricToastsANewPb() {
        gymMember()
        // A 30 logged three days earlier, so today's 40 beats it and triggers the PB toast.
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("bodyweight.push_ups")!!, 30.0, LocalDate.now().minusDays(3), null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Max Push-ups")
            compose.onNodeWithText("Max Push-ups").performClick()
            // The log button is found by its content description, and the test waits until it has
            // composed.
            compose.waitFor { compose.onAllNodesWithContentDescription("Log a result").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Log a result").performClick()
            waitForText("Log Result")
            // The value field takes focus as the form opens.
            compose.waitFor { compose.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("40")
            // The toast hides itself after 2.5 s: the clock is held while it is read.
            compose.mainClock.autoAdvance = false
            compose.onNodeWithText("Save").performClick()
            // Half a second in, the toast is up; 3 s more brings it to 3.5 s, past its 2.5 s, and
            // it is gone.
            compose.mainClock.advanceTimeBy(500)
            compose.onNodeWithText("New PB · Max Push-ups 40", substring = true).assertExists()
            compose.mainClock.advanceTimeBy(3000)
            compose.onNodeWithText("New PB", substring = true).assertDoesNotExist()
            // Turns the clock back on so later waits move forward.
            compose.mainClock.autoAdvance = true
        }
    }

    @Test
    fun aMetricsChartKeepsItsStyleAndThresholdsChosen() {
        gymMember()
        val pushUps = PerformanceCatalogRepository.lookup("bodyweight.push_ups")!!
        // Two results on different days give the chart points to draw.
        PerformanceStore.addResult(pushUps, 30.0, LocalDate.now().minusDays(3), null)!!
        PerformanceStore.addResult(pushUps, 40.0, LocalDate.now(), null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Max Push-ups")
            compose.onNodeWithText("Max Push-ups").performClick()
            waitForText("Latest")
            // The chips lie under the tab bar on the small screen.
            compose.onNodeWithText("Bar").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Thresholds").performSemanticsAction(SemanticsActions.OnClick)
            // Reopened, the metric's chart keeps both.
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Max Push-ups")
            compose.onNodeWithText("Max Push-ups").performClick()
            waitForText("Latest")
            // Both chips come back selected.
            compose.onNodeWithText("Bar").assertIsSelected()
            compose.onNodeWithText("Thresholds").assertIsSelected()
        }
    }

    @Test
    fun aCustomTestIsCreatedFromTheTestPickerThenRenamed() {
        gymMember()
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("bodyweight.push_ups")!!, 30.0, LocalDate.now().minusDays(3), null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Max Push-ups")
            compose.onNodeWithText("Max Push-ups").performClick()
            compose.waitFor { compose.onAllNodesWithContentDescription("Log a result").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Log a result").performClick()
            // The log sheet's test row opens its test picker, whose search names the new test.
            waitForText("Test")
            compose.onNodeWithText("Test").performClick()
            waitForText("Search tests")
            // The search field is the last text field, as the picker opens over the log sheet.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Hill Sprint")
            // No test matches the name, so the picker offers to create one.
            waitForText("No tests found")
            compose.onNodeWithText("Create a custom test").performClick()
            waitForText("Add test")
            // Scrolls the button into view before tapping it.
            compose.onNodeWithText("Add test").performScrollTo().performClick()
            // Back on the log sheet, its test row now names the new test.
            waitForText("Hill Sprint")
            waitForText("Note")
            // The first text field on the sheet is the value.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("5.2")
            compose.onNodeWithText("Save").performClick()
            // The sheet is closed once its Note field is gone.
            compose.waitFor { !compose.shown("Note") }
            // Back to the PRs tab (the back button, above the tab bar's PRs).
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Hill Sprint")
            compose.onNodeWithText("Hill Sprint").performClick()
            compose.waitFor { compose.onAllNodesWithContentDescription("Edit test").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Edit test").performClick()
            waitForText("Edit Test")
            // performTextReplacement replaces the whole name rather than appending to it.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Hill Sprint 50 m")
            compose.onNodeWithText("Save").performClick()
            waitForText("Hill Sprint 50 m")
        }
    }

    @Test
    fun aResultIsEditedThenDeletedFromItsMetric() {
        gymMember()
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("lift.back_squat.1rm")!!, 100.0, LocalDate.now(), null)!!
        // The row shows the date as formatDate renders it, so the same call gives the text to
        // find.
        val day = PrsComposables.formatDate(LocalDate.now())
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Back Squat 1RM")
            compose.onNodeWithText("Back Squat 1RM").performClick()
            // The results list composes only rows on screen, so today's row is scrolled to first.
            scrollTo(day)
            compose.onNodeWithText(day).performClick()
            waitForText("Edit")
            compose.onNodeWithText("Edit").performClick()
            waitForText("Edit Result")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("110")
            compose.onNodeWithText("Save").performClick()
            // The best follows the edit from 100 to 110.
            waitForText("Best: 110", substring = true)
            scrollTo(day)
            compose.onNodeWithText(day).performClick()
            waitForText("Delete")
            compose.onNodeWithText("Delete").performClick()
            waitForText("Delete Result")
            compose.onNodeWithText("Delete Result").performClick()
            // With the only result deleted, the metric shows its empty state.
            waitForText("No results yet")
        }
    }

    /** PRs -> Sessions. */
    private fun openSessions() {
        waitForText("PRs")
        compose.onAllNodesWithText("PRs").onFirst().performClick()
        waitForText("Sessions")
        compose.onNodeWithText("Sessions").performClick()
    }

    @Test
    fun prsTabOpensASessionFromTheSessionList() {
        gymMember()
        // A stopped session holding one jump result, saved before launch.
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        val jump = PerformanceCatalogRepository.lookup("jumps.vertical")!!
        PerformanceSessionStore.addEntryToCurrentSession(PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!.entry)
        PerformanceSessionStore.stopSession(session.id)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSessions()
            waitForText("Sprint day")
            compose.onNodeWithText("Sprint day").performClick()
            waitForText("Vertical Jump")
        }
    }

    @Test
    fun aSessionIsStartedFromTheSessionListThenResumed() {
        gymMember()
        ActivityScenario.launch(MainActivity::class.java).use {
            openSessions()
            waitForText("Start Session")
            // The list's Start Session opens a start view rather than a session.
            compose.onNodeWithText("Start Session").performClick()
            // The start view's own Start Session button starts it.
            waitForText("New Plan")
            // The start view's own button is the last node reading Start Session.
            compose.onAllNodesWithText("Start Session").onLast().performClick()
            waitForText("IN SESSION")
            // Closing hides the running session's screen; the session keeps running, so Resume
            // appears.
            compose.onAllNodesWithText("Close").onLast().performClick()
            compose.waitFor { !compose.shown("Finish") }
            compose.onNodeWithText("Resume").performClick()
            // Resume reopens the running session.
            waitForText("Finish")
        }
    }

    @Test
    fun aPlanOnTheSessionListRunsASessionOfItsTests() {
        val me = gymMember()
        // A plan with one vertical-jump step made with 2 and a random id; savePlan gets null as
        // the plan id.
        PerformanceSessionStore.savePlan(null, me, "Jump day", listOf(PerformanceSessionStep.create(PerformanceCatalogRepository.lookup("jumps.vertical")!!, 2, UUID.randomUUID().toString())))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSessions()
            waitForText("Jump day")
            compose.onNodeWithText("Jump day").performClick()
            waitForText("IN SESSION")
            // A fresh session of this plan shows 0/2 before any result.
            waitForText("0/2")
        }
    }

    @Test
    fun aSessionIsDeletedWithItsResultsFromItsScreen() {
        gymMember()
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        val jump = PerformanceCatalogRepository.lookup("jumps.vertical")!!
        PerformanceSessionStore.addEntryToCurrentSession(PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!.entry)
        PerformanceSessionStore.stopSession(session.id)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            // The tab shows the session's result before the session is deleted.
            waitForText("Vertical Jump")
            compose.onNodeWithText("Sessions").performClick()
            compose.onNodeWithText("Sprint day").performClick()
            waitForText("Delete")
            compose.onNodeWithText("Delete").performClick()
            waitForText("Delete Session and Results")
            compose.onNodeWithText("Delete Session and Results").performClick()
            // Back on the list, with the session gone, and its result gone from the PRs tab.
            waitForText("No sessions yet")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("No results yet")
        }
    }

    @Test
    fun pullingTheSessionListDownLoadsASessionLoggedElsewhere() {
        val me = gymMember()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            compose.onNodeWithText("Sessions").performClick()
            waitForText("No sessions yet")
            // The same instant is used for start and end, so the seeded session is already
            // finished.
            val now = java.time.Instant.now().toString()
            // Seeded after launch, straight into the stub server, so the app has not loaded it.
            seed("performance_sessions", mapOf(
                "id" to UUID.randomUUID().toString(), "athlete_id" to me, "name" to "Hill sprints",
                "recorded_on" to LocalDate.now().toString(), "started_at" to now, "ended_at" to now,
            ))
            // The last scrollable node is the sessions list; a swipe down on it pulls it to
            // refresh.
            compose.onAllNodes(hasScrollAction()).onLast().performTouchInput { swipeDown() }
            waitForText("Hill sprints")
        }
    }

    @Test
    fun resultsAreImportedFromAnExportFileThroughTheMenu() {
        gymMember()
        // A CSV in the app's cache with a header and one timed row, scored 45:30.
        val export = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "results.csv")
        export.writeText("date,title,best_result_display,score_type,rx_or_scaled\n2024-03-02,Murph,45:30,Time,Rx\n")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            // The import entry lives in the tab's More menu.
            compose.onNodeWithContentDescription("More").performClick()
            waitForText("Import from SugarWOD or Wodify")
            compose.onNodeWithText("Import from SugarWOD or Wodify").performClick()
            waitForText("Choose File")
            compose.onNodeWithText("Choose File").performClick()
            // The document picker is another app: it answers with the file.
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(export)))
            }
            // The preview counts the one row as new, with nothing duplicated or skipped.
            waitForText("1 results, 0 duplicates, 0 skipped")
            compose.onNodeWithText("Import").performClick()
            // After the import, Cancel closes the import screen and the imported result shows with
            // its time.
            waitForText("Imported 1 results")
            compose.onNodeWithText("Cancel").performClick()
            waitForText("Murph")
            waitForText("45:30")
        }
    }

    @Test
    fun editOrderMovesATestAboveAnotherOnThePrsTab() {
        gymMember()
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("bodyweight.push_ups")!!, 40.0, LocalDate.now(), null)!!
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("bodyweight.pull_ups")!!, 12.0, LocalDate.now(), null)!!
        // Reads a node's top edge in root coordinates to compare vertical order.
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Max Push-ups")
            // Before the reorder, pull-ups is above push-ups.
            check(top("Max Pull-ups") < top("Max Push-ups"))
            compose.onNodeWithContentDescription("More").performClick()
            waitForText("Edit Order")
            compose.onNodeWithText("Edit Order").performClick()
            waitForText("Done")
            // Push-ups' handle, dragged up past Pull-ups.
            compose.onAllNodesWithContentDescription("Drag to reorder")[1].performTouchInput { swipeUp(centerY, centerY - 300f) }
            compose.onNodeWithText("Done").performClick()
            waitForText("Max Push-ups")
            check(top("Max Push-ups") < top("Max Pull-ups"))
        }
    }

    @Test
    fun aCoachPicksAnAthleteAndPullsTheirPrsDown() {
        // The athlete signs in first and logs a jump, and flush puts it on the server before the
        // coach signs in.
        val athlete = signInFreshUser("athlete")
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("jumps.vertical")!!, 61.0, LocalDate.now(), null)!!
        onMain { PerformanceStore.flush() }
        val gym = UUID.randomUUID().toString()
        // The athlete's membership and profile are seeded into the gym the coach then joins with
        // gymMember("coach", gym).
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to athlete, "first_name" to "Ana", "last_name" to "Bell"))
        gymMember("coach", gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            // The athlete picker starts on the coach; tapping it lists the coached athletes.
            waitForText("Me")
            compose.onNodeWithText("Me").performClick()
            waitForText("Ana Bell")
            compose.onNodeWithText("Ana Bell").performClick()
            // Her flushed jump loads from the server.
            waitForText("Vertical Jump")
            // A result of hers logged elsewhere comes in when the list is pulled down.
            seed("performance_entries", mapOf(
                "id" to UUID.randomUUID().toString(), "athlete_id" to athlete, "metric" to "jumps.broad", "label" to "Broad Jump",
                "unit" to "cm", "better" to "higher", "category" to "jumps", "value" to "240", "recorded_on" to LocalDate.now().toString(),
            ))
            // A drag from the row's top 600 px down pulls her list to refresh.
            compose.onNodeWithText("Vertical Jump").performTouchInput { swipeDown(top, top + 600f) }
            waitForText("Broad Jump")
        }
    }

    @Test
    fun coachOpensTheTeamBoardFromThePrsTab() {
        // The coached athlete signs in first to log her sprint.
        val athlete = signInFreshUser("athlete")
        // The board opens on the 40 yd sprint.
        val sprint = PerformanceMetric("sprint.40yd", "40 yd sprint", PerformanceCategory.Speed, PerformanceInputStyle.Seconds, PerformanceBetter.Lower)
        PerformanceStore.addResult(sprint, 5.01, LocalDate.now(), null)!!
        // Flushed so the coach's board can read it from the server.
        onMain { PerformanceStore.flush() }
        val gym = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to athlete, "first_name" to "Ana", "last_name" to "Bell"))
        gymMember("coach", gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Team Board")
            compose.onNodeWithText("Team Board").performClick()
            waitForText("Ana", substring = true)
            // Her ranked row opens her metric (PRMetric, back to the Team Board); the row lies below the small screen.
            compose.onAllNodesWithText("AB").onLast().performSemanticsAction(SemanticsActions.OnClick)
            // Her metric screen shows the 5.01 s sprint logged before the coach signed in.
            waitForText("Best: 5.01 s")
        }
    }

    @Test
    fun teamBoardOpensOnTheSprintAndHeadsTheSquatInPounds() {
        val gym = UUID.randomUUID().toString()
        val squat = PerformanceCatalogRepository.lookup("lift.back_squat.1rm")!!
        // Three athletes, each signed in on its own, log one squat, flush it, and join the gym;
        // none gets a profile.
        listOf(100.0, 120.0, 140.0).forEach { kg ->
            val athlete = signInFreshUser("athlete")
            PerformanceStore.addResult(squat, kg, LocalDate.now(), null)!!
            onMain { PerformanceStore.flush() }
            seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        }
        gymMember("coach", gym)
        // Set after the coach signs in, so the board shows pounds.
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "imperial")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Team Board")
            compose.onNodeWithText("Team Board").performClick()
            // None of them has a sprint, so the board opens on the sprint's empty message.
            waitForText("Nobody here has a 40 yd Sprint result yet", substring = true)
            // Tapping the sprint's name opens the metric choice, where the squat is picked.
            compose.onAllNodesWithText("40 yd Sprint").onFirst().performClick()
            waitForText("Back Squat 1RM")
            compose.onAllNodesWithText("Back Squat 1RM").onLast().performClick()
            // LEADER and TEAM AVERAGE in lb, as the ranked rows: 140 kg and 120 kg.
            waitForText("308.6")
            waitForText("264.6")
        }
    }

    /** Scrolls whichever list holds [text] to it (lists compose only the rows on screen). */
    private fun scrollTo(text: String) = compose.waitFor {
        // Tries each list that can scroll to an index; the first successful scroll ends the wait,
        // and failures on lists without the text are swallowed.
        val lists = compose.onAllNodes(hasScrollToIndexAction())
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(text)) }.isSuccess }
    }

    /** Program -> WODs -> the WOD named [name]: its detail. */
    private fun openWod(name: String) {
        // The picker's list composes only the rows on screen.
        compose.waitFor {
            // Tries scrolling the first list to the WODs row, ignoring a failure, then checks
            // whether the row is shown yet.
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("WODs", substring = true)) }
            compose.shown("WODs", substring = true)
        }
        // Scrolls the first WODs match into view before tapping it.
        compose.onAllNodesWithText("WODs", substring = true).onFirst().performScrollTo().performClick()
        scrollTo(name)
        compose.onAllNodesWithText(name).onFirst().performScrollTo().performClick()
        // The WOD's detail is open once its Start Timer button shows.
        waitForText("Start Timer")
    }

    @Test
    fun aWodsDetailListsYourScoresAndLogsAScore() {
        gymMember()
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        // A Grace score of 250, logged yesterday, which the detail should show as 4:10 (250 s = 4
        // min 10 s).
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("wod.grace")!!, 250.0, LocalDate.now().minusDays(1), null)!!
        // The app opens on the Program tab instead of the default.
        TabNavigator.currentTab = AppTab.Program
        ActivityScenario.launch(MainActivity::class.java).use {
            openWod("Grace")
            // The PRs side's score field: the scores logged so far.
            waitForText("Your Scores")
            waitForText("4:10")
            compose.onAllNodesWithText("Log a Score").onFirst().performScrollTo().performClick()
            waitForText("Log Result")
            val fields = compose.onAllNodes(hasSetTextAction())
            // The first field takes minutes and the second seconds: 3 and 5 give 3:05, that is 185
            // s.
            fields[0].performTextInput("3")
            fields[1].performTextInput("5")
            compose.onAllNodesWithText("Save").onFirst().performClick()
            compose.onAllNodesWithText("Cancel").onFirst().performClick()
            compose.waitFor { !compose.shown("Log Result") }
            // The new score joins the list as 3:05.
            waitForText("3:05")
        }
    }

    @Test
    fun aFinishedWodTimersScoreIsLoggedAndShowsOnThePrsTab() {
        gymMember()
        TabNavigator.currentTab = AppTab.Program
        ActivityScenario.launch(MainActivity::class.java).use {
            // A girl WOD: its score is logged under its wod.* metric.
            openWod("Grace")
            compose.onAllNodesWithText("Start Timer").onFirst().performScrollTo().performClick()
            waitForText("START")
            compose.onAllNodesWithText("START").onFirst().performScrollTo().performClick()
            // The running timer's own screen opens at the start.
            waitForText("Timer · Grace")
            // Past the 10 s prep, a minute into the work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
            waitForText("Finish")
            compose.onAllNodesWithText("Finish").onFirst().performClick()
            waitForText("Log Score")
            compose.onAllNodesWithText("Log Score").onFirst().performClick()
            waitForText("Log Result")
            // Saved with no typing: the form already holds the timer's time.
            compose.onAllNodesWithText("Save").onFirst().performClick()
            compose.waitFor { !compose.shown("Log Result") }
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Grace")
            compose.onAllNodesWithText("Grace").onFirst().performScrollTo().performClick()
            // The PRs tab shows the timed 1:00 as Grace's best.
            waitForText("Best: 1:00", substring = true)
        }
    }

    @Test
    fun runningSessionShowsTheSessionBarUntilItStops() {
        gymMember()
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("IN SESSION")
            // The session is stopped from the test, not the screen, while the bar is up.
            PerformanceSessionStore.stopSession(session.id)
            // Each poll runs queued main-looper work so the stop reaches the screen; gives up
            // after 15 s.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("IN SESSION").fetchSemanticsNodes().isEmpty()
            }
        }
    }

    /** A gym member's running session "Sprint day" with a 61 cm vertical jump, opened from the PRs tab's IN SESSION; then [then]. */
    private fun openSprintSession(then: () -> Unit) {
        gymMember()
        // Created before launch, so the app starts with a running session.
        PerformanceSessionStore.createSession("Sprint day", null)!!
        val jump = PerformanceCatalogRepository.lookup("jumps.vertical")!!
        PerformanceSessionStore.addEntryToCurrentSession(PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!.entry)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("IN SESSION")
            // Tapping the session bar opens the running session's sheet.
            compose.onNodeWithText("IN SESSION").performClick()
            then()
        }
    }

    @Test
    fun finishingASessionShowsItsSummaryWhoseResultOpensItsMetric() {
        openSprintSession {
            waitForText("Finish")
            compose.onAllNodesWithText("Finish").onFirst().performClick()
            // The sheet stays open on the finished session's summary.
            waitForText("Done")
            // Finishing stops the session, so the bar goes away while the summary stays open.
            compose.waitFor { !compose.shown("IN SESSION") }
            // The last Vertical Jump node is the summary's result row; tapping it opens its
            // metric.
            compose.onAllNodesWithText("Vertical Jump").onLast().performClick()
            waitForText("Best: ", substring = true)
        }
    }

    @Test
    fun aRunningSessionIsDiscardedWithItsResults() {
        openSprintSession {
            waitForText("Discard Session")
            // Scrolls the button into view before tapping it.
            compose.onNodeWithText("Discard Session").performScrollTo().performClick()
            waitForText("Discard Session and Results")
            // The confirmation removes the session together with its result.
            compose.onNodeWithText("Discard Session and Results").performClick()
            // The sheet closes with the session gone, and its result gone from the PRs tab.
            compose.waitFor { !compose.shown("IN SESSION") && !compose.shown("Finish") }
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("No results yet")
        }
    }

    @Test
    fun theHomesLogResultPicksItsTestInTheSheet() {
        gymMember()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            // A new member starts with no results on the tab.
            waitForText("No results yet")
            // The first Log Result node is the tab's button; it opens the log sheet with no test
            // chosen.
            compose.onAllNodesWithText("Log Result").onFirst().performClick()
            // No test yet: the sheet's test row opens the picker.
            waitForText("Choose a test")
            compose.onNodeWithText("Choose a test").performClick()
            waitForText("Search tests")
            // The search field is the last text field, over the sheet.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Push-ups")
            waitForText("Max Push-ups")
            compose.onAllNodesWithText("Max Push-ups").onFirst().performClick()
            waitForText("Note")
            // Back on the sheet, the first text field is the value.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("40")
            compose.onNodeWithText("Save").performClick()
            compose.waitFor { !compose.shown("Note") }
            waitForText("Max Push-ups")
            // The logged result replaces the tab's empty state.
            compose.onNodeWithText("No results yet").assertDoesNotExist()
        }
    }
}
