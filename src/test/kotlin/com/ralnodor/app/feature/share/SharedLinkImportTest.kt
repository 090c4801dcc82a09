package com.ralnodor.app.feature.share

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.program.plans.onMain
import com.ralnodor.app.feature.tutorial.TutorialState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A shared workout's link, opened in the app from MainActivity, shows the workout under its name and adds it to the user's workouts. */
@RunWith(RobolectricTestRunner::class)
class SharedLinkImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clear() = ShareStateHolder.clearPending()

    @Test
    fun aSharedLinkOpensInTheAppAndItsWorkoutIsAdded() {
        TutorialState.finish()
        val title = "Leg day ${System.nanoTime()}"
        val sent = WorkoutPayload(title = title, notes = "Squats then lunges", exercises = emptyList(), supersetGroups = emptyList(), items = emptyList())
        val link = runBlocking { SharedWorkoutLink.create(sent) }
        val open = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(open).use {
            compose.waitFor { compose.shown("Squats then lunges") }
            // The sheet is headed by the workout's name (its date line follows the items).
            assertTrue(compose.shown(title))
            compose.onAllNodesWithText("Add to My Workouts").onFirst().performClick()
            // The copy is written and handed to the workout editor.
            compose.waitFor { onMain { AppContainer.db.workoutDao().observeAllWorkouts().first() }.any { it.workout.title == title } }
        }
    }
}
