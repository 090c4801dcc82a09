package com.ralnodor.app.feature.program.builder

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.plans.onMain
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A single row starts a superset of its own; a superset's own header adds its exercises to the selected superset. */
@RunWith(RobolectricTestRunner::class)
class SupersetAddSelectedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clearDraft() = WorkoutDraft.discard()

    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().run { runCatching { performScrollTo() }; performClick() }

    /** From MainActivity: Program → Upper → Chest → Bench Press → the builder, then [steps]. */
    private fun inTheBuilderWithBenchPress(steps: () -> Unit) {
        TabNavigator.currentTab = AppTab.Program
        TutorialState.finish()
        onMain { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("Upper")
            compose.waitFor { compose.shown("Chest", substring = true) }
            compose.onAllNodesWithText("Chest", substring = true).onFirst().performClick()
            compose.waitFor { compose.shown("Bench Press") }
            tap("Bench Press")
            tap("Workout (1)")
            compose.waitFor { compose.shown("Workout Name") }
            steps()
        }
    }

    @Test
    fun aRowStartsASupersetWithItself() = inTheBuilderWithBenchPress {
        // The row sits below the fold of the builder's list: it is scrolled into view first.
        compose.onNodeWithContentDescription("Start a superset with Bench Press").performScrollTo().performClick()
        compose.waitFor { compose.shown("Superset 1") }
        // Bench Press sits in the new superset: hiding it hides Bench Press.
        tap("Hide")
        compose.waitForIdle()
        assertFalse(compose.shown("Bench Press"))
    }

    @Test
    fun aSupersetsExercisesMoveToTheSelectedSuperset() = inTheBuilderWithBenchPress {
        tap("Superset")
        tap("Superset")
        compose.waitFor { compose.shown("Superset 2") }
        // Bench Press joins Superset 1, then Superset 1's header adds it to the selected Superset 2.
        tap("Superset 1")
        compose.onNodeWithContentDescription("Add to superset").performClick()
        tap("Superset 2")
        compose.onNodeWithContentDescription("Add Superset 1 to the selected superset").performClick()
        compose.waitForIdle()
        // Superset 2 is listed second; hiding it hides Bench Press.
        compose.onAllNodesWithText("Hide")[1].performClick()
        compose.waitForIdle()
        assertFalse(compose.shown("Bench Press"))
    }
}
