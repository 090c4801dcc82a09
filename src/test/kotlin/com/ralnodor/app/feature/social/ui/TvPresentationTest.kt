/*
 * Renders WorkoutSectionsContent for one published workout inside a plain Robolectric activity and
 * checks the text it draws. It then clicks the Whiteboard entry and records what the last callback
 * receives. The payload keeps one warm-up item outside any block and puts two items of block b1 in
 * one superset group, so both the warm-up page and the lettered superset appear.
 */
package com.ralnodor.app.feature.social.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkout
import com.ralnodor.app.feature.social.data.WorkoutPayload
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The TV presentation of today's workout: its header, the warm-up page and the block's lettered superset. */
@RunWith(RobolectricTestRunner::class)
class TvPresentationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun workoutScreenShowsTheWarmUpAndTheLetteredSuperset() {
        val payload = WorkoutPayload(
            supersetGroups = listOf(WorkoutPayload.SupersetPayload("g1", 0, "b1")),
            items = listOf(
                WorkoutPayload.ItemPayload(exerciseName = "Row", section = "warmup", sets = 1, reps = 500),
                WorkoutPayload.ItemPayload(exerciseName = "Thruster", sets = 3, reps = 10, groupId = "G1", blockId = "b1", order = 0),
                WorkoutPayload.ItemPayload(exerciseName = "Pull-up", sets = 3, reps = 8, groupId = "g1", blockId = "b1", order = 1),
            ),
            blocks = listOf(WorkoutPayload.BlockPayload("b1", "Strength")),
        )
        val workout = TVWorkout(PublishedWorkout(id = "w1", gymId = "gym", title = "Monday", payload = payload), emptyList())
        // The screen state uses the default layout, this single workout and TVScreenName.Workout.
        val state = TvScreenState(TVLayout.DEFAULT, listOf(workout), null, false, false, TVScreenName.Workout)
        val picked = mutableListOf<Int>()
        // A bare ComponentActivity is built and set up so that setContent has a host. The empty
        // compose rule then finds that composition.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The waiver form local is given lightScheme, the same scheme passed to the content.
            CompositionLocalProvider(LocalWaiverFormState provides lightScheme) {
                // Only the last lambda is observed. It collects the Int the content passes when a
                // section is picked.
                WorkoutSectionsContent(state, 0f, true, lightScheme, {}, {}, { picked += it })
            }
        }
        rule.onNodeWithText("Monday").assertExists()
        rule.onNodeWithText("Warm-up").assertExists()
        // Warm-up items read as sets × reps and then the exercise name, so sets 1 and reps 500
        // give 1 × 500 Row.
        rule.onNodeWithText("1 × 500 Row").assertExists()
        rule.onNodeWithText("Strength").assertExists()
        // A1 is the superset label given to the block's grouped items.
        rule.onNodeWithText("A1").assertExists()
        rule.onNodeWithText("3 × 8 Pull-up").assertExists()
        rule.onNodeWithText("Whiteboard").performClick()
        // Clicking Whiteboard reports 2 to the pick callback.
        assertEquals(listOf(2), picked)
    }
}
