package com.ralnodor.app.feature.workout

import android.app.AlarmManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.feature.calendar.localizedFormatter
import com.ralnodor.app.feature.calendar.openAllWorkouts
import com.ralnodor.app.feature.calendar.scrollToShowing
import com.ralnodor.app.feature.calendar.tapShowing
import com.ralnodor.app.feature.gym.AssignedSync
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.PlatesTool
import com.ralnodor.app.nav.ToolSelection
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import java.time.Instant
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator

/**
 * The Workout tab from MainActivity: a day's workout, one opened from All Workouts, and its exercise
 * screen's rest chip, exercise history and Summary (its Log PRs read back on the PRs tab). Each
 * test's workout sits on its own day, opened from All Workouts, so the shown day changes whichever
 * test ran before.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun showToday() {
        WorkoutSessionCoordinator.selectedDate.value = LocalDate.now()
        WorkoutSessionCoordinator.selectedWorkoutId.value = null
        WorkoutSessionCoordinator.pendingCalendarDate.value = null
        WorkoutSessionCoordinator.workoutRequestState.value = null
        RestTimerManager.reset()
        // A rest started without exact-alarm access asks for it once; the dialog would take the next test's taps.
        ExactAlarmPrompt.isPresented.value = false
        TabNavigator.selectTab(AppTab.Program)
        // Let a gym sync or push still under way finish too: it holds the sync lock, and when the
        // test ends first it never finishes, so the next test's block whiteboard waits on it for good.
        compose.waitFor { !AssignedWorkoutSync.syncMutex.isLocked }
        // Let today's workouts load before the next test: a load still under way when the test
        // ends never finishes, and the Workout tab would show no later day.
        compose.waitFor { WorkoutSessionCoordinator.dayWorkoutsFlow.value.let { it.loaded && it.date == LocalDate.now() } }
    }

    /** One done set of Back Squat, 5 reps at 100. */
    private val doneSquatSet = WorkoutItemEntity(workoutId = "", sets = 1, reps = 5, isCompleted = true, completedWeights = listOf(100.0), completedReps = listOf(5))

    private fun squatDay(id: String, title: String, day: LocalDate, item: WorkoutItemEntity) = runBlocking {
        AppContainer.exercises.save(ExerciseEntity(id = "ex-squat", name = "Back Squat"))
        AppContainer.workouts.saveFull(
            WorkoutEntity(id = id, title = title, date = day.toEpochDay(), isSaved = true),
            listOf(item.copy(workoutId = id, exerciseId = "ex-squat")), emptyList(),
        )
    }

    /** Calendar → All Workouts → [title], then its exercise Back Squat. */
    private fun openSquats(title: String) {
        openFromAllWorkouts(title)
        compose.tapShowing("Back Squat")
    }

    /** Calendar -> All Workouts -> the workout titled [title]. */
    private fun openFromAllWorkouts(title: String) {
        compose.waitFor { compose.shown("Calendar") }
        compose.onAllNodesWithText("Calendar").onFirst().performClick()
        compose.openAllWorkouts()
        // The list composes only the rows on screen: scrolled to the workout first.
        compose.scrollToShowing(title)
        compose.tapShowing(title)
    }

    @Test
    fun anOpenedWorkoutShowsAndAnotherDayShowsItsFirstWorkout() {
        TutorialState.finish()
        val day = LocalDate.now().minusDays(10)
        runBlocking {
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-arms", title = "Arm Day", date = day.minusDays(1).toEpochDay(), isSaved = true))
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-back", title = "Back Day", date = day.toEpochDay(), isSaved = true))
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-legs", title = "Leg Day", date = day.toEpochDay(), isSaved = true))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Back Day")
            // The Workout tab draws the opened workout, not an empty day.
            compose.waitFor { compose.shown("Back Day") }
            assertEquals(AppTab.Workout, TabNavigator.currentTab)
            // The day's other workout is picked from the title's menu.
            compose.onNodeWithContentDescription("Back Day").performClick()
            compose.tapShowing("Leg Day")
            compose.waitFor { WorkoutSessionCoordinator.selectedWorkoutId.value == "w-legs" && !compose.shown("Back Day") }
            // The day before: no workout is selected there, so the day's first one shows.
            compose.tapShowing("Previous day")
            compose.waitFor { compose.shown("Arm Day") }
        }
    }

    @Test
    fun closingAWorkoutOpenedFromTheCalendarPutsBackTheDayTheWorkoutTabShowed() {
        TutorialState.finish()
        val shownDay = WorkoutSessionCoordinator.selectedDate.value
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-pull", title = "Pull Day", date = LocalDate.now().minusDays(5).toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Pull Day")
            compose.waitFor { compose.shown("Pull Day") && TabNavigator.currentTab == AppTab.Workout }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitFor { TabNavigator.currentTab == AppTab.Calendar }
            assertEquals(shownDay, WorkoutSessionCoordinator.selectedDate.value)
        }
    }

    @Test
    fun summaryOnTheLastExerciseOpensTheSessionSummary() {
        TutorialState.finish()
        squatDay("w-sum", "Squat Day", LocalDate.now().minusDays(11), doneSquatSet)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSquats("Squat Day")
            compose.tapShowing("Summary")
            compose.waitFor { compose.shown("First time: Back Squat") }
            // The first time's rep max (RepMaxList) and the session's rep maxes among the stats.
            compose.waitFor { compose.shown("Back Squat, 5 rep max") && compose.shown("5RM") }
            // View workout closes the summary and shows the workout on the Workout tab.
            compose.tapShowing("View workout")
            compose.waitFor { !compose.shown("View workout") && compose.shown("Squat Day") }
            assertEquals(null, WorkoutSessionCoordinator.workoutRequestState.value)
        }
    }

    @Test
    fun viewSummaryOnADoneWorkoutClicksAndOpensItsSummary() {
        TutorialState.finish()
        squatDay("w-view", "Done Day", LocalDate.now().minusDays(17), doneSquatSet)
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Done Day")
            compose.waitFor { compose.shown("View Summary") }
            ShadowVibrator.reset()
            compose.onAllNodesWithText("View Summary").onFirst().performScrollTo().performClick()
            // The summary opens (its Edit Workout), and the tap gave a click (WorkoutIdAction2 index 1).
            compose.waitFor { compose.shown("Edit Workout") }
            // The shadow keeps the vibrations' segments; it names no getter for them.
            val field = ShadowVibrator::class.java.getDeclaredField("vibrationEffectSegments").apply { isAccessible = true }
            assertTrue(Regex("effect=\\w+").findAll((field.get(null) as List<*>).joinToString()).any { it.value == "effect=CLICK" })
        }
    }

    @Test
    fun theRestChipBetweenSetsStartsTheRestAndArmsItsAlarm() {
        TutorialState.finish()
        squatDay("w-rest", "Rest Day", LocalDate.now().minusDays(12), WorkoutItemEntity(workoutId = "", sets = 2, reps = 5, restSeconds = 60))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSquats("Rest Day")
            compose.waitFor { compose.shown("Rest Timer (60s)") }
            // The chip sits below the fold of the exercise screen: scrolled in, then tapped.
            compose.onAllNodesWithText("Rest Timer (60s)").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("s · tap to skip", substring = true) }
            val alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)
            assertNotNull(shadowOf(alarms).peekNextScheduledAlarm())
        }
    }

    @Test
    fun theWorkoutTabKeepsTheScreenAwakeAndTheCalendarLetsItSleep() {
        TutorialState.finish()
        // A rest or timer an earlier test left running, or a reason it left, would keep the screen on too.
        com.ralnodor.app.backend.RunningTimers.entriesState.value.keys.forEach(com.ralnodor.app.backend.RunningTimers::remove)
        app.workout.report.ReasonRegistry.reasons.value.forEach(app.workout.report.ReasonRegistry::removeReason)
        fun View.keepsOn(): Boolean = keepScreenOn || (this is ViewGroup && (0 until childCount).any { getChildAt(it).keepsOn() })
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var awake = false
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Workout").onFirst().performClick()
            compose.waitFor { scenario.onActivity { awake = it.window.decorView.keepsOn() }; awake }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.waitFor { scenario.onActivity { awake = it.window.decorView.keepsOn() }; !awake }
        }
    }

    @Test
    fun theExerciseScreenOpensTheExercisesHistory() {
        TutorialState.finish()
        val earlier = LocalDate.now().minusDays(20)
        squatDay("w-old", "Old Squats", earlier,
            WorkoutItemEntity(workoutId = "", sets = 1, reps = 5, isCompleted = true, completedWeights = listOf(90.0), completedReps = listOf(5)))
        squatDay("w-hist", "History Day", LocalDate.now().minusDays(13), WorkoutItemEntity(workoutId = "", sets = 1, reps = 5))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSquats("History Day")
            compose.tapShowing("View exercise history")
            compose.waitFor { compose.shown(earlier.format(localizedFormatter("EEEMMMd", "EEE, MMM d")).uppercase()) }
        }
    }

    @Test
    fun theExercisesPlateCalculatorOpensForItsLastWeight() {
        TutorialState.finish()
        squatDay("w-plates", "Plate Day", LocalDate.now().minusDays(16),
            WorkoutItemEntity(workoutId = "", sets = 2, reps = 5, weightUnit = "kg", completedWeights = listOf(80.0, 100.0)))
        // The tools are free to a member of an active gym.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        // The plate setup was finished before, in kilograms (the plate settings outlive a test), so the calculator opens on the bar.
        AppContainer.prefs.setBoolean("plateCalculator.setupDone", true)
        com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore.update(com.ralnodor.app.feature.tools.ui.UnitSettingsUpdate(com.ralnodor.app.data.model.LoadUnit.Kg, 0))
        com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore.resetDefaults(com.ralnodor.app.data.model.LoadUnit.Kg)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                openSquats("Plate Day")
                compose.tapShowing("Plate calculator")
                // The plates for the last weight entered, under the exercise's name.
                compose.waitFor { compose.onAllNodes(hasTestTag("plateTarget") and hasText("100")).fetchSemanticsNodes().isNotEmpty() }
                assertEquals(PlatesTool(100.0, "kg", "Back Squat"), ToolSelection.currentTool.value)
            }
        } finally {
            PendingCallbacks.mutablePendingState.value = null
            ToolSelection.currentTool.value = null
        }
    }

    @Test
    fun anOpenAssignedWorkoutsSetsReachTheGymAndGotItPassesOnTheCoachsUpdate() {
        TutorialState.finish()
        // A member whose coach's workout (revision 2, seen at 1) is on their calendar with a logged set.
        val me = signInFreshUser("assigned")
        seedGym(me, "member", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        compose.waitFor { GymAccount.extendedColumnsSupported == true }
        val id = UUID.randomUUID().toString().uppercase()
        squatDay(id, "Coach Squats", LocalDate.now().minusDays(15),
            WorkoutItemEntity(id = "i-coach", workoutId = "", sets = 1, weightUnit = "kg", completedWeights = listOf(100.0), completedReps = listOf(5)))
        onMain { AssignedWorkoutSync.adopt(me) }
        // The links outlive a test; an earlier test's link that no longer syncs would stop the push before this one.
        AssignedWorkoutSync.links.clear()
        AssignedWorkoutSync.links[id] = AssignedSync.Link(appliedRevision = 2, seenRevision = 1, uidByItemID = mapOf("i-coach" to "uid-squat"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Coach Squats")
            // Open, its logged set goes to the gym.
            compose.waitFor { serverColumn("workout_set_logs", "reps", "item_uid" to "uid-squat", "user_id" to me) == "5" }
            // The coach's update, taken: the gym hears the member has seen revision 2.
            // The banner's own Got It (another screen's Got It left by an earlier test may be on screen too), clicked as
            // accessibility services click it (such an overlay may lie over the banner).
            val gotIt = hasText("Got It") and hasClickAction() and hasAnySibling(hasText("Coach updated", substring = true))
            compose.waitFor { compose.onAllNodes(gotIt).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(gotIt).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            // Got It marks the coach's revision seen on the link that the pushes send.
            compose.waitFor { AssignedWorkoutSync.links[id]?.seenRevision == 2 }
            // Leaving the workout pushes its progress once more: the gym hears revision 2 was seen.
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.waitFor { serverColumn("published_workout_progress", "seen_revision", "workout_id" to id.lowercase(), "user_id" to me) == "2" }
        }
        onMain { GymAccount.signOut() }
    }

    /**
     * A member (signed in as [prefix]) of Barbell Club, to which the coach sent Fran (one block, b1,
     * scored for time), on the member's calendar; gives (gym, the workout's id on the calendar).
     */
    private fun franSentToBarbellClub(prefix: String): Pair<String, String> {
        TutorialState.finish()
        val me = signInFreshUser(prefix)
        val gym = seedGym(me, "member", "hosting_active" to "true")
        val group = UUID.randomUUID().toString()
        seed("gym_groups", mapOf("id" to group, "gym_id" to gym, "name" to "Barbell Club"))
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to me))
        val sent = UUID.randomUUID().toString()
        SharedStubServer.server.rows.insert(
            "published_workouts",
            listOf(buildJsonObject {
                put("id", sent); put("gym_id", gym); put("title", "Fran")
                put("scheduled_for", LocalDate.now().toString()); put("created_at", Instant.now().toString())
                putJsonArray("sent_to_groups") { add("Barbell Club") }
                putJsonArray("audience_group_ids") { add(group) }
                putJsonObject("payload") {
                    put("title", "Fran"); put("notes", "")
                    putJsonArray("exercises") {}; putJsonArray("supersetGroups") {}; putJsonArray("items") {}
                    putJsonArray("blocks") { addJsonObject { put("id", "b1"); put("name", "Fran"); put("order", 0); put("scoreKind", "time") } }
                }
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        seed("published_workout_recipients", mapOf("workout_id" to sent, "user_id" to me))
        onMain { GymAccount.restore() }
        compose.waitFor { GymAccount.currentState().inbox.isNotEmpty() && GymAccount.currentState().groups.isNotEmpty() }
        // On the member's calendar under the id an added coach's workout takes, linked (revision 1 applied).
        val id = sent.uppercase()
        runBlocking {
            AppContainer.exercises.save(ExerciseEntity(id = "ex-thruster", name = "Thruster"))
            AppContainer.workouts.saveFull(
                WorkoutEntity(id = id, title = "Fran", date = LocalDate.now().minusDays(16).toEpochDay(), isSaved = true,
                    blockIDStrings = listOf("b1"), blockNames = listOf("Fran"), blockScoreKinds = listOf("time")),
                listOf(WorkoutItemEntity(id = "i-fran", workoutId = id, exerciseId = "ex-thruster", sets = 1, blockID = "b1")), emptyList(),
            )
        }
        onMain { AssignedWorkoutSync.adopt(me) }
        AssignedWorkoutSync.links.clear()
        AssignedWorkoutSync.links[id] = AssignedSync.Link(1, 1, LocalDate.now().toString(), mapOf("i-fran" to "uid-fran"))
        return gym to id
    }

    @Test
    fun aScoredBlocksWhiteboardOpensTheWhiteboardOfTheGroupItWasSentTo() {
        franSentToBarbellClub("board")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Fran")
            // The scored block's Whiteboard opens the group's page on its whiteboard, not its week.
            compose.waitFor { compose.shown("Whiteboard") }
            compose.onAllNodesWithText("Whiteboard").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Barbell Club") && !compose.shown("This week") }
        }
        onMain { GymAccount.signOut() }
    }

    @Test
    fun theSummarysScoredBlockShowsItsWhiteboardWhereARowIsBumped() {
        val (gym, id) = franSentToBarbellClub("bump")
        // A gym mate's Fran on the workout's board.
        val mate = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to mate, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to mate, "first_name" to "Dana", "last_name" to "Cole"))
        seed("workout_block_scores", mapOf("workout_id" to id.lowercase(), "user_id" to mate, "block_id" to "b1", "kind" to "time",
            "primary_value" to "185", "extra" to "0", "scaled" to "false", "logged_at" to Instant.now().toString()))
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromAllWorkouts("Fran")
            compose.tapShowing("Thruster")
            compose.tapShowing("Summary")
            // The summary's block opens its whiteboard: the mate's row with its fist bump. The summary is
            // waited for first, as the workout's own block shows a Whiteboard link too.
            compose.waitFor { compose.shown("View workout") && compose.shown("Whiteboard") }
            compose.onAllNodesWithText("Whiteboard").onLast().performScrollTo().performClick()
            compose.waitFor { compose.shown("Dana Cole") }
            compose.tapShowing("Bump")
            compose.waitFor { compose.shown("Bump 1") }
            compose.waitFor { serverColumn("score_bumps", "user_id", "workout_id" to id.lowercase(), "ref" to mate) != null }
        }
        onMain { GymAccount.signOut() }
    }

    @Test
    fun aLoggedSetsPrIsLoggedFromTheSummaryAndShowsOnThePrsTab() {
        TutorialState.finish()
        // A gym member (the PRs tab shows only with a gym) whose earlier squats were 100 kg for 5.
        seedGym(signInFreshUser("sum"), "member", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        squatDay("w-pr-old", "Squats Before", LocalDate.now().minusDays(30),
            WorkoutItemEntity(workoutId = "", sets = 1, weightUnit = "kg", isCompleted = true, completedWeights = listOf(100.0), completedReps = listOf(5)))
        squatDay("w-pr", "PR Day", LocalDate.now().minusDays(14), WorkoutItemEntity(workoutId = "", sets = 1, weightUnit = "kg"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSquats("PR Day")
            compose.waitFor { compose.onAllNodesWithContentDescription("Set 1 reps").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Set 1 weight in kg").performTextInput("110")
            compose.onNodeWithContentDescription("Set 1 reps").performTextInput("5")
            compose.onAllNodesWithText("Complete").onFirst().performScrollTo().performClick()
            // The last exercise done, the summary opens by itself.
            compose.waitFor { compose.shown("PR: Back Squat, 5 rep max, 110.0 kg") }
            compose.tapShowing("Log PRs")
            // Logged, the button goes.
            compose.waitFor { !compose.shown("Log PRs") }
            // The summary's Back (the exercise screen has one too) closes it, then the PRs tab.
            compose.onAllNodesWithContentDescription("Back").onLast().performClick()
            compose.waitFor { !compose.shown("PR: Back Squat, 5 rep max, 110.0 kg") }
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            compose.tapShowing("Back Squat 5RM")
            compose.waitFor { compose.shown("Best: 110 kg") }
        }
        onMain { GymAccount.signOut() }
    }
}
