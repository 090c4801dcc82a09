/*
 * Renders the summary's record lines from WorkoutContentLambda2 inside a FlowRow for two SessionPR
 * records and checks their labels. One record has a single weight; the other has per-side loads
 * and a weight of 0. Robolectric's package manager gets ComponentActivity first, so the compose
 * rule can host the content.
 */
package com.ralnodor.app.feature.workout

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.data2.WorkoutFull
import app.workout.report.LiftMetric
import com.ralnodor.app.data.db.WorkoutEntity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutContentLambda2Test {
    private val compose = createComposeRule()
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    /**
     * FlowRow is marked ExperimentalLayoutApi, so the test opts in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Test
    fun summaryListsEachRecordByItsRepMaxWithLoadOrSides() {
        val full = WorkoutFull(WorkoutEntity(id = "pr-lines", title = "Legs"), emptyList(), emptyList())
        val squat = LiftMetric("squat", "Back Squat", true, false)
        // The first record has 3 reps at 225 lb; the second has 5 reps, a weight of 0.0 kg, and
        // sides of 20.0 and 17.5.
        val records = listOf(
            SessionPR("Back Squat", 3, 225.0, "lb", 215.0, squat),
            SessionPR("Split Squat", 5, 0.0, "kg", null, squat, left = 20.0, right = 17.5),
        )
        val ui = SummaryUi(full, records, emptyList(), true, true, emptySet(), null, false)
        // The returned lambda takes the FlowRow scope as its receiver and is called by hand with
        // the current composer.
        compose.setContent { FlowRow { WorkoutContentLambda2(ui)(this, currentComposer, 0) } }
        compose.onNodeWithText("3RM").assertExists()
        // 225.0 shows without its decimal, as "225 lb".
        compose.onNodeWithText("225 lb").assertExists()
        // A record with per-side loads shows its sides instead of the weight.
        compose.onNodeWithText("5RM").assertExists()
        // The second record's 0.0 kg weight is not shown, since its sides are set.
        compose.onNodeWithText("0 kg").assertDoesNotExist()
    }
}
