/*
 * Runs MainActivity through the UI to a saved workout's share screen and checks two things. First,
 * the pager starts on the card style stored under the shareCardStyle preference. Second, Share as
 * Video shows the video error message when encoding fails on the host. The state that outlives the
 * test, namely the stored style and the selected tab, is put back in reset.
 */
package com.ralnodor.app.feature.share

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.calendar.openAllWorkouts
import com.ralnodor.app.feature.calendar.tapShowing
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A workout's share screen from the Workout tab: it opens on the last card style used, and shares the card as a video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShareStyleAndVideoTest {
    /**
     * An empty compose rule, because ActivityScenario launches the activity itself and the rule
     * only finds and clicks its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun reset() {
        AppContainer.preferences().setString("shareCardStyle", null)
        TabNavigator.selectTab(AppTab.Program)
    }

    @Test
    fun theShareScreenOpensOnTheLastStyleAndMakesAVideo() {
        TutorialState.finish()
        // Stores the raw value of Tiles before launch, so the share screen has a stored style to
        // read when it opens.
        AppContainer.preferences().setString("shareCardStyle", WorkoutShareStyle.Tiles.raw)
        runBlocking {
            // Dated twenty days before today and marked saved. The test later finds it by title in
            // the calendar's list of workouts.
            AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-share", title = "Share Day", date = LocalDate.now().minusDays(20).toEpochDay(), isSaved = true))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits for the Calendar tab to show, then opens the list of all workouts and taps the
            // one saved above.
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.openAllWorkouts()
            compose.tapShowing("Share Day")
            // The share button is looked up by content description, and the test waits until that
            // node exists before clicking it.
            compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Share workout")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Share workout").performClick()
            // The card under the pager is the stored style's, not the first one's.
            compose.waitFor { compose.shown("Tiles") && !compose.shown("Poster") }
            compose.onAllNodesWithText("Share as Video").onFirst().performClick()
            // The host has no H.264 encoder: the video's failure shows.
            compose.waitFor { compose.shown("Couldn't make the video. Try again, or share it as a picture.") }
        }
    }
}
