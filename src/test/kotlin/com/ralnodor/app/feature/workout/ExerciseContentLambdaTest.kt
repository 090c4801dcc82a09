/*
 * Composes one exercise's content from ExerciseContentLambda and checks that its notes show and
 * that rest chips sit between its sets. ExerciseUi and WorkoutScreenActions are built by position
 * with blanks and no-op handlers. ExerciseContentLambda returns a composable lambda, which the
 * test calls by hand inside setContent with the current composer. Focus requesters come from a
 * map, so each id and index pair gets one requester.
 */
package com.ralnodor.app.feature.workout

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutItemEntity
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
class ExerciseContentLambdaTest {
    private val compose = createComposeRule()
    /**
     * Registers ComponentActivity with Robolectric's package manager before the compose rule
     * launches it, as the chain below orders.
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
    fun anExerciseShowsItsNotesAndARestChipBetweenItsSets() {
        // Three sets with a 90 s rest give the chip label "Rest Timer (90s)", the text counted
        // below.
        val item = WorkoutItemEntity(id = "i1", workoutId = "w1", sets = 3, reps = 5, restSeconds = 90, notes = "Brace before each rep")
        // One blank string per set, matching sets = 3; the same list is used for four of the
        // per-set arguments.
        val blanks = List(3) { "" }
        val ui = ExerciseUi(
            WorkoutItemFull(item, null), "Legs", 0, 1, false, false, true, null,
            blanks, blanks, blanks, blanks, List(3) { "-" }, false, true, null, "", null, null,
        )
        val actions = WorkoutScreenActions(
            {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}, {}, {}, {}, {},
            null, null, null, {}, {}, {},
        )
        // getOrPut hands back the same FocusRequester each time an id and index repeat, under the
        // key "id-index", and makes a new one only the first time.
        val requesters = HashMap<String, FocusRequester>()
        compose.setContent {
            // The lambda returned here is called directly with null, ui, currentComposer and 0,
            // inside the composition that setContent opens.
            ExerciseContentLambda(
                {}, mutableStateOf<Any?>(false), actions, false, LocalAppColors.current,
                { _: Any?, _: Any? -> }, { id: Any?, index: Any? -> requesters.getOrPut("$id-$index") { FocusRequester() } },
            )(null, ui, currentComposer, 0)
        }
        compose.onNodeWithText("Brace before each rep").assertExists()
        // three sets: rest chips after the first and the second only
        compose.onAllNodesWithText("Rest Timer (90s)").assertCountEquals(2)
    }
}
