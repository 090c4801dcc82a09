package com.ralnodor.app.feature.program

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.exercises.JsMessageBridge
import com.ralnodor.app.feature.program.draft.draftFile
import com.ralnodor.app.feature.program.plans.PlansAccess
import com.ralnodor.app.feature.program.plans.WorkoutPlan
import com.ralnodor.app.feature.program.plans.onMain
import com.ralnodor.app.feature.program.plans.testPlan
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.RowFilter
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Program tab from the program's start: MainActivity, the pickers, the builder, the WODs, the plans. */
@RunWith(RobolectricTestRunner::class)
class ProgramTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A fresh start opens on the Program tab, signed out; an earlier test in this JVM may have left another tab selected or a user signed in. */
    @Before
    fun programTab() {
        TabNavigator.currentTab = AppTab.Program
        onMain { com.ralnodor.app.feature.gym.GymAccount.signOut() }
    }

    @After
    fun clearDraft() = WorkoutDraft.discard()

    /**
     * A tap on the first text showing [text], scrolled into view. A row or card (a node with a role) takes its own click,
     * as one scrolled in at the bottom of a picker's list may lie under the search field docked there. Other texts are
     * looked up unmerged and tapped along their top edge: the exercise tiles, which take taps through their own
     * gestures, merge into the list's frame.
     */
    private fun tap(text: String) {
        if (!compose.shown(text, substring = true)) scrollListTo(text)
        val button = hasText(text, substring = true) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Role) and
            SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick)
        if (compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(button).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        } else {
            compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).onFirst().performScrollTo()
                .performTouchInput { click(Offset(centerX, 2f)) }
        }
    }

    /** Scrolls the category picker's list, which composes only the rows on screen, to [text]. */
    private fun scrollListTo(text: String) {
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }
    }

    /** Waits until [text] shows in the category picker's list, scrolling to it. */
    private fun waitInList(text: String) = compose.waitFor { scrollListTo(text); compose.shown(text, substring = true) }

    /** The pickers from the Program tab: body part Upper, then Chest, to its Bench Press tile. */
    private fun showBenchPressUnderUpperChest() {
        compose.waitFor { compose.shown("Upper") }
        tap("Upper")
        compose.waitFor { compose.shown("Chest", substring = true) }
        tap("Chest")
        compose.waitFor { compose.shown("Bench Press") }
    }

    /** Bench Press picked under Upper → Chest and the builder opened on it (the summary's Create), then [steps]. */
    private fun inTheBuilderWithBenchPress(steps: () -> Unit) {
        TutorialState.finish()
        // The catalog's exercises in the exercise table, as the app's cold start (runAppGraphColdStart) seeds them.
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        ActivityScenario.launch(MainActivity::class.java).use {
            showBenchPressUnderUpperChest()
            tap("Bench Press")
            compose.waitFor { compose.shown("1 exercise") }
            tapExactly("Create")
            compose.waitFor { compose.shown("Workout Name") }
            steps()
        }
    }

    /** A tap on the first text that is exactly [text] (unmerged, as in [tap]), scrolled into view where it can be. */
    private fun tapExactly(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().run { runCatching { performScrollTo() }; performClick() }

    @Test
    fun anExercisePickedByBodyPartIsBuiltIntoAWorkoutSavedOnTheCalendar() {
        inTheBuilderWithBenchPress {
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Chest Day")
            compose.onAllNodesWithText("Save").onFirst().performClick()
            compose.waitFor { onMain { AppContainer.workouts.observeSavedWorkouts().first() }.isNotEmpty() }
        }
        val saved = onMain { AppContainer.workouts.observeSavedWorkouts().first() }.single()
        assertEquals("Chest Day", saved.workout.title)
        assertEquals(LocalDate.now().toEpochDay(), saved.workout.date)
        assertEquals(listOf("Bench Press"), saved.items.map { it.item.exerciseNameSnapshot })
    }

    /** The script bridge of the hidden player page a link check loads, in whichever window shows it. */
    private fun playerPage(): JsMessageBridge {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val page = roots.filterIsInstance<View>().firstNotNullOf { find(it) }
        return shadowOf(page).getJavascriptInterface("playerError") as JsMessageBridge
    }

    @Test
    fun aCoachAddsAVideoLinkToAnExerciseFromItsTile() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        // Editing exercises is for a gym's owner or coach.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "coach", "active", "Sam", null, false, 1)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                showBenchPressUnderUpperChest()
                compose.onAllNodesWithText("Bench Press", useUnmergedTree = true).onFirst().performTouchInput { longClick() }
                compose.waitFor { compose.shown("Add a Video Link") }
                compose.onAllNodesWithText("Add a Video Link").onFirst().performClick()
                compose.waitFor { compose.shown("Remove Link") }
                compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("https://youtu.be/abcdefghijk")
                compose.waitFor { compose.shown("Opens youtu.be") }
                tapExactly("Save Link")
                compose.waitFor { compose.shown("Checking that it plays in the app…") }
                // A player script still loading after 12 s first reports 'slow', which settles nothing.
                playerPage().postMessage("slow")
                // YouTube's player page answers through its script: this video's owner blocks playback in other apps (150).
                playerPage().postMessage("150")
                compose.waitFor { compose.shown("This video doesn't allow in-app playback") }
                tapExactly("Use It Anyway")
                compose.waitFor { onMain { AppContainer.exercises.observeAll().first() }.single { it.id == "bench-press" }.videoURLString != null }
            }
        } finally {
            PendingCallbacks.mutablePendingState.value = null
        }
        assertEquals("https://youtu.be/abcdefghijk", onMain { AppContainer.exercises.observeAll().first() }.single { it.id == "bench-press" }.videoURLString)
    }

    /** A custom exercise of the user's own under Chest, beside the catalog's Bench Press and Push-Up. */
    private fun saveTowelPress() =
        onMain { AppContainer.exercises.save(ExerciseEntity(id = "towel-press", name = "Towel Press", bodyParts = listOf(BodyPart.Chest), isCustom = true)) }

    /** Where the first node showing exactly [text] lies, from the top of the screen. */
    private fun topOf(text: String) = boundsOf(text).top

    /** The bounds of the first node showing exactly [text]. */
    private fun boundsOf(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot

    // A tall screen, so the builder's list shows all three rows at once.
    @Test
    @Config(qualifiers = "h1000dp")
    fun aRowDraggedDownOneRowLandsBelowTheNextAndACancelledDragLeavesIt() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        saveTowelPress()
        ActivityScenario.launch(MainActivity::class.java).use {
            showBenchPressUnderUpperChest()
            tap("Bench Press")
            tap("Push-Up")
            tap("Towel Press")
            compose.waitFor { compose.shown("3 exercises") }
            tapExactly("Create")
            compose.waitFor { compose.shown("Workout Name") }
            val handles = compose.onAllNodesWithContentDescription("Reorder")
            handles[2].performScrollTo()
            val pitch = handles[1].fetchSemanticsNode().boundsInRoot.top - handles[0].fetchSemanticsNode().boundsInRoot.top
            // Bench Press's handle is dragged down a little over one row, past Push-Up's middle but not Towel Press's.
            handles[0].performTouchInput {
                down(center)
                val step = (viewConfiguration.touchSlop + pitch * 1.3f) / 10
                repeat(10) { moveBy(Offset(0f, step)) }
                up()
            }
            compose.waitForIdle()
            assertTrue(topOf("Push-Up") < topOf("Bench Press") && topOf("Bench Press") < topOf("Towel Press"))
            // A cancelled drag (the gesture taken away midway) moves nothing.
            handles[0].performTouchInput {
                down(center)
                repeat(10) { moveBy(Offset(0f, (viewConfiguration.touchSlop + pitch * 1.3f) / 10)) }
                cancel()
            }
            compose.waitForIdle()
            assertTrue(topOf("Push-Up") < topOf("Bench Press") && topOf("Bench Press") < topOf("Towel Press"))
        }
    }

    @Test
    fun deletingACustomExerciseRemovesItAndAddsNothingToTheWorkout() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        saveTowelPress()
        ActivityScenario.launch(MainActivity::class.java).use {
            showBenchPressUnderUpperChest()
            compose.onAllNodesWithText("Towel Press", useUnmergedTree = true).onFirst().performScrollTo().performTouchInput { longClick() }
            tapExactly("Delete Exercise")
            compose.waitFor { compose.shown("Past workouts keep it", substring = true) }
            tapExactly("Delete")
            compose.waitFor { !compose.shown("Towel Press") }
            compose.onAllNodesWithText("1 exercise").assertCountEquals(0)
        }
        assertFalse(onMain { AppContainer.exercises.observeAll().first() }.any { it.id == "towel-press" })
    }

    // A phone-sized screen, where the dialog's window once never let Compose go idle; Add is tapped where it shows.
    @Test
    @Config(qualifiers = "w411dp-h914dp")
    fun aCustomExerciseAddedFromTheNavBarIsSavedUnderChest() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onNodeWithContentDescription("Add a custom exercise").performClick()
            val inDialog = hasAnyAncestor(isDialog())
            compose.waitFor { compose.shown("Add Exercise") }
            compose.onAllNodes(hasSetTextAction() and inDialog).onFirst().performTextInput("Ring Dip")
            compose.onNode(hasText("Chest") and inDialog).performClick()
            compose.onNode(hasText("Add") and inDialog).performTouchInput { click() }
            compose.waitFor { onMain { AppContainer.exercises.observeAll().first() }.any { it.name == "Ring Dip" && it.isCustom && it.bodyParts == listOf(BodyPart.Chest) } }
        }
    }

    @Test
    fun aPickIsKeptInTheRecoveryFileEvenWhereAnEmptyFolderHoldsItsPlace() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        val file = draftFile()!!
        file.delete()
        file.mkdirs()
        ActivityScenario.launch(MainActivity::class.java).use {
            showBenchPressUnderUpperChest()
            tap("Bench Press")
            compose.waitFor { compose.shown("1 exercise") }
            // Written beside it and renamed over it, so the folder gives way to the draft.
            compose.waitFor { file.isFile && file.readText().contains("Bench Press") }
        }
        assertFalse(File(file.parentFile, file.name + ".tmp").exists())
    }

    @Test
    fun theCategoryPickerOffersTheGymTimerANewExerciseForAnUnmatchedSearchAndKeepsNotNow() {
        TutorialState.finish()
        val prefs = AppContainer.prefs.sharedPreferences
        val keys = listOf("onboarding.done", "onboarding.wantsAccount", "onboarding.accountReminderClosed")
        // Signing in closes the prompt for good (an earlier test may have): it is open again here.
        prefs.edit().putBoolean("onboarding.done", true).putBoolean("onboarding.wantsAccount", true)
            .remove("onboarding.accountReminderClosed").commit()
        // The tools paywall's demos loop while animations are on, so Compose would never be idle.
        android.provider.Settings.Global.putFloat(org.robolectric.RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Finish signing up") }
                compose.onAllNodes(hasText("Not Now") and hasClickAction()).onFirst().performScrollTo()
                    .performSemanticsAction(SemanticsActions.OnClick)
                compose.waitFor { !compose.shown("Finish signing up") }
                assertTrue(prefs.getBoolean("onboarding.accountReminderClosed", false))
                // A search that matches nothing offers to add it as a new exercise.
                compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("zzqx")
                compose.waitFor { compose.shown("Add \"zzqx\" as a new exercise") }
                compose.onNodeWithContentDescription("Gym timer").performClick()
                compose.waitFor { compose.shown("Free with your gym") }
            }
        } finally {
            prefs.edit().apply { keys.forEach { remove(it) } }.commit()
            com.ralnodor.app.nav.ToolSelection.currentTool.value = null
        }
    }

    @Test
    fun aBodyPartsListPutsItsOwnExercisesFirstSearchesAndGoesOnToTheBuilder() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("Upper")
            compose.waitFor { compose.shown("Search all exercises...") }
            tap("Triceps")
            // The header names the part; its list starts with the exercise that trains it first.
            // The exercises are read from the database after the screen first draws (an empty list until then).
            compose.waitFor { compose.shown("TRICEPS") && compose.shown("Search exercises...") && compose.shown("Cable Triceps Pushdown") && compose.shown("Bench Press") }
            // The tiles stand side by side: first is above, or level and to the left.
            val first = boundsOf("Cable Triceps Pushdown")
            val later = boundsOf("Bench Press")
            assertTrue(first.top < later.top || first.top == later.top && first.left < later.left)
            // A search no triceps exercise matches lists the others that do.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("air squat")
            compose.waitFor { compose.shown("Not in Triceps") }
            tap("Air Squat")
            compose.waitFor { compose.shown("1 exercise") }
            tapExactly("Create")
            compose.waitFor { compose.shown("Workout Name") }
        }
    }

    @Test
    fun theWodsRowListsTheBenchmarksAndOneOpensItsDetail() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("WODs")
            compose.waitFor { compose.shown("Cindy") }
            tap("Cindy")
            compose.waitFor { compose.shown("20-min AMRAP") }
            compose.onAllNodesWithText("Score rounds + reps").onFirst().assertExists()
            // Signed out, the detail's sign-up link opens the sign-in screen.
            tap("Sign up to track your scores")
            compose.waitFor { compose.shown("Email, password") }
        }
    }

    @Test
    fun theWodsSearchFindsABenchmarkTypedInLowerCase() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("WODs")
            compose.waitFor { compose.shown("Cindy") }
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("murph")
            compose.waitFor { compose.shown("Murph") && !compose.shown("Cindy") }
        }
    }

    @Test
    fun aSaveFailuresBannerGoesAtATap() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            onMain { AppContainer.reportSaveError("Couldn't save this workout. Your last change may be lost.") }
            compose.waitFor { compose.shown("Couldn't save this workout", substring = true) }
            compose.onAllNodesWithText("Couldn't save this workout", substring = true).onFirst().performClick()
            compose.waitFor { !compose.shown("Couldn't save this workout", substring = true) }
        }
    }

    @Test
    fun theGearOpensSettingsAndGetStartedOpensSignIn() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.waitFor { compose.shown("Replay Tutorial") }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitInList("Get Started")
            tap("Get Started")
            compose.waitFor { compose.shown("Email, password") }
        }
    }

    @Test
    fun aPaidPlanOpensFromThePlansListAndStaysLockedWithoutPlay() {
        TutorialState.finish()
        val slug = "locked-" + UUID.randomUUID()
        val plan = Json.encodeToJsonElement(WorkoutPlan.serializer(), testPlan(slug).copy(name = "Locked Legs"))
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                // Published once the app is up: the Plans list shows it by refreshing the catalog as it opens.
                SharedStubServer.server.rows.insert("coach_plans", listOf(buildJsonObject {
                    put("slug", slug); put("version", 1); put("sale_state", "paid"); put("sendable", false); put("price_cents", 1500)
                    put("snapshot", plan)
                }), null, false, null, true)
                tap("Plans")
                compose.waitFor { compose.onAllNodes(hasContentDescription("Locked Legs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
                // The card draws its plan: the name a word a line, and the focus.
                assertTrue(compose.shown("LEGS") && compose.shown("STRENGTH"))
                compose.onAllNodes(hasContentDescription("Locked Legs", substring = true)).onFirst().performScrollTo().performClick()
                compose.waitFor { compose.shown("3 × 5 @ 70%") }
                // Play Billing's stand-in answers unpaid: no price, no Buy button, the weeks stay locked.
                compose.waitFor { compose.shown("Couldn't load the price", substring = true) }
                compose.onAllNodesWithText("Buy for", substring = true).assertCountEquals(0)
                compose.onAllNodes(hasContentDescription("Locked")).onFirst().assertExists()
            }
        } finally {
            SharedStubServer.server.rows.delete("coach_plans", listOf(RowFilter.Compare("slug", "eq", slug, false)))
        }
    }

    @Test
    fun aPlanSentAfterStartShowsOnOpeningPlansAndItsMaxesPageReadsThePrs() {
        TutorialState.finish()
        val me = signInFreshUser("plans")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        onMain { com.ralnodor.app.feature.gym.GymAccount.restore() }
        val slug = "sent-" + UUID.randomUUID()
        val plan = Json.encodeToJsonElement(WorkoutPlan.serializer(), testPlan(slug).copy(name = "Sent Squats"))
        SharedStubServer.server.rows.insert("coach_plans", listOf(buildJsonObject {
            put("slug", slug); put("version", 1); put("sale_state", "paid"); put("sendable", true); put("price_cents", 1500)
            put("snapshot", plan)
        }), null, false, null, true)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                // The PRs tab starts the PRs feature, whose presenter the maxes page reads.
                compose.waitFor { compose.shown("PRs") }
                compose.onAllNodesWithText("PRs").onLast().performClick()
                compose.waitFor { compose.shown("Upper") || compose.shown("Program") }
                compose.onAllNodesWithText("Program").onLast().performClick()
                compose.waitFor { compose.shown("Upper") }
                // Sent once the app is up: opening Plans refreshes the member's grants.
                seed("plan_grants", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "plan_slug" to slug, "member_id" to me, "sent_by_name" to "Ana"))
                tap("Plans")
                // The card shows from the remote plans alone; it is opened once the grant is in, as the detail reads
                // whether it is yours when it opens (a slow run could tap it before).
                compose.waitFor {
                    compose.onAllNodes(hasContentDescription("Sent Squats", substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                        com.ralnodor.app.feature.program.plans.PlansAccess.grants.value.any { it.planSlug == slug }
                }
                compose.onAllNodes(hasContentDescription("Sent Squats", substring = true)).onFirst().performScrollTo().performClick()
                compose.waitFor { compose.shown("Add to Calendar") }
                tapExactly("Add to Calendar")
                compose.waitFor { compose.shown("Your Maxes") }
                compose.waitFor { compose.shown("Not sure? Go a little low", substring = true) }
            }
        } finally {
            SharedStubServer.server.rows.delete("coach_plans", listOf(RowFilter.Compare("slug", "eq", slug, false)))
        }
    }

    @Test
    fun aCoachSendsABoughtPlanToAMemberPickedFromTheRoster() {
        TutorialState.finish()
        val me = signInFreshUser("coach")
        val gym = seedGym(me, "coach", "hosting_active" to "true")
        val ana = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to ana, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to ana, "first_name" to "Ana", "last_name" to "Ruiz"))
        onMain { com.ralnodor.app.feature.gym.GymAccount.restore() }
        val slug = "send-" + UUID.randomUUID()
        val plan = Json.encodeToJsonElement(WorkoutPlan.serializer(), testPlan(slug).copy(name = "Sendable Squats"))
        SharedStubServer.server.rows.insert("coach_plans", listOf(buildJsonObject {
            put("slug", slug); put("version", 1); put("sale_state", "paid"); put("sendable", true); put("price_cents", 1500)
            put("snapshot", plan)
        }), null, false, null, true)
        // Paid for: only test code sets it (Play's stand-in answers unpaid).
        PlansAccess.allAccessState.value = true
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                tap("Plans")
                compose.waitFor { compose.onAllNodes(hasContentDescription("Sendable Squats", substring = true)).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodes(hasContentDescription("Sendable Squats", substring = true)).onFirst().performScrollTo().performClick()
                compose.waitFor { compose.shown("Send to Members") }
                tapExactly("Send to Members")
                // The gym's roster, with the member search; Save is taken once it and who has the plan are in.
                compose.waitFor { compose.shown("Ana Ruiz") && compose.shown("Search members") }
                val save = hasText("Save") and isEnabled()
                compose.waitFor { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
                tapExactly("Ana Ruiz")
                compose.waitFor { compose.shown("✓") }
                compose.onAllNodes(save).onLast().performClick()
                compose.waitFor { !compose.shown("Search members") }
                val grant = SharedStubServer.server.rows.rows("plan_grants").single { it["plan_slug"].toString().contains(slug) }
                assertEquals("\"$ana\"", grant["member_id"].toString())
                assertEquals("\"$gym\"", grant["gym_id"].toString())
                // Opened again, the sheet starts from who has the plan.
                tapExactly("Send to Members")
                compose.waitFor { compose.shown("Ana Ruiz") && compose.shown("✓") }
            }
        } finally {
            PlansAccess.allAccessState.value = false
            SharedStubServer.server.rows.delete("coach_plans", listOf(RowFilter.Compare("slug", "eq", slug, false)))
        }
    }

    @Test
    fun murphAddsAllFiveOfItsMovementsAndOpensTheBuilder() {
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("WODs")
            compose.waitFor { compose.shown("Cindy") }
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Murph"))
            tap("Murph")
            compose.waitFor { compose.shown("Add to Workout") }
            tap("Add to Workout")
            // The builder opens on the workout, which holds Murph's movements.
            compose.waitFor { compose.shown("Edit Workout") }
            compose.waitFor { compose.shown("Air Squat") }
            // Back on the WODs list, the workout being built shows as its summary: all five movements are catalog exercises.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitInList("WODs")
            tap("WODs")
            compose.waitFor { compose.shown("5 exercises") }
            tapExactly("Create")
            compose.waitFor { compose.shown("Edit Workout") }
        }
    }

    @Test
    fun theSetEditorsDoneClosesItsSheet() {
        inTheBuilderWithBenchPress {
            // The name itself, not the middle of its row, where the row's buttons sit.
            compose.onAllNodesWithText("Bench Press", useUnmergedTree = true).onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Cancel") }
            compose.onAllNodesWithText("Done").onLast().performClick()
            compose.waitFor { !compose.shown("Cancel") }
        }
    }

    @Test
    fun theSetEditorShowsVaryingSetsAsATableAndCapsATypedSetCount() = inTheBuilderWithBenchPress {
        compose.onAllNodesWithText("Bench Press", useUnmergedTree = true).onFirst().performScrollTo().performClick()
        compose.waitFor { compose.shown("Cancel") }
        // Sets that vary show as a table under its column header.
        val vary = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Vary by set"))).onFirst()
        vary.performScrollTo().performClick()
        compose.waitFor { compose.shown("MAX REPS") }
        assertTrue(compose.shown("SET") && compose.shown("REPS"))
        vary.performScrollTo().performClick()
        compose.waitFor { !compose.shown("MAX REPS") }
        // A typed count goes to the draft, which caps it at 100; the stepper's minus takes one off.
        val sets = hasSetTextAction() and hasAnySibling(hasText("Sets"))
        compose.onAllNodes(sets, useUnmergedTree = true).onFirst().performScrollTo().performTextReplacement("150")
        compose.waitFor { compose.onAllNodes(sets and hasText("100"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onAllNodes(sets, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot
        val minuses = compose.onAllNodes(hasText("\u2212") and hasClickAction())
        minuses[minuses.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in field.top..field.bottom }].performClick()
        compose.waitFor { compose.onAllNodes(sets and hasText("99"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theBuildersDateChipMovesTheWorkoutToAPickedDay() = inTheBuilderWithBenchPress {
        val today = LocalDate.now()
        val short = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
        compose.waitFor { compose.shown(today.format(short)) }
        tapExactly(today.format(short))
        compose.waitFor { compose.shown("Done") }
        val day = today.withDayOfMonth(if (today.dayOfMonth == 10) 11 else 10)
        val spoken = day.format(DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault()))
        compose.onAllNodes(hasText(spoken, substring = true) or hasContentDescription(spoken, substring = true)).onFirst().performClick()
        tapExactly("Done")
        compose.waitFor { compose.shown(day.format(short)) }
        assertEquals(day.toEpochDay(), WorkoutDraft.workoutFlow.value!!.workout.date)
    }

    @Test
    fun aRowOpensItsExercisesHistory() = inTheBuilderWithBenchPress {
        val benchPress = onMain { AppContainer.exercises.observeAll().first() }.single { it.id == "bench-press" }
        compose.onNodeWithContentDescription("History of Bench Press").performScrollTo().performClick()
        compose.waitFor { compose.shown(benchPress.subtitle) }
    }

    @Test
    fun aBlocksMenuAddsASupersetToTheBlockAndOffersNoScore() = inTheBuilderWithBenchPress {
        tapExactly("Add Block")
        compose.waitFor { compose.shown("Pick exercises to add to", substring = true) }
        tapExactly("Bench Press")
        compose.onAllNodesWithText("Add 1 to", substring = true).onFirst().performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription("options", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val menu = compose.onAllNodes(hasContentDescription("options", substring = true)).onFirst()
        menu.performScrollTo().performClick()
        tapExactly("Add Superset")
        compose.waitFor { compose.shown("Superset 1") }
        menu.performScrollTo().performClick()
        tapExactly("Score")
        compose.waitFor { compose.shown("No Score", substring = true) }
    }

    @Test
    fun aRowStartsASupersetWithItself() = inTheBuilderWithBenchPress {
        // The row sits below the fold of the builder's list: it is scrolled into view first.
        compose.onNodeWithContentDescription("Start a superset with Bench Press").performScrollTo().performClick()
        compose.waitFor { compose.shown("Superset 1") }
        // Bench Press sits in the new superset: hiding it hides Bench Press.
        tapExactly("Hide")
        compose.waitForIdle()
        assertFalse(compose.shown("Bench Press"))
    }

    @Test
    fun aSupersetsHeaderAddsItsExercisesToTheSelectedSuperset() = inTheBuilderWithBenchPress {
        tapExactly("Superset")
        tapExactly("Superset")
        compose.waitFor { compose.shown("Superset 2") }
        // Bench Press joins Superset 1, then Superset 1's header adds it to the selected Superset 2.
        tapExactly("Superset 1")
        compose.onNodeWithContentDescription("Add to superset").performClick()
        tapExactly("Superset 2")
        compose.onNodeWithContentDescription("Add Superset 1 to the selected superset").performClick()
        compose.waitForIdle()
        // Superset 2 is listed second; hiding it hides Bench Press.
        compose.onAllNodesWithText("Hide")[1].performClick()
        compose.waitForIdle()
        assertFalse(compose.shown("Bench Press"))
    }
}
