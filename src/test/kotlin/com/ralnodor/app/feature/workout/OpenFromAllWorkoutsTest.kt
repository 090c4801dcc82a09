package com.ralnodor.app.feature.workout

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.calendar.scrollToShowing
import com.ralnodor.app.feature.calendar.tapShowing
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the Calendar tab's All Workouts, a workout of another day opens in the Workout tab on its own day. */
@RunWith(RobolectricTestRunner::class)
class OpenFromAllWorkoutsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun showToday() {
        WorkoutSessionCoordinator.selectedDate.value = LocalDate.now()
        WorkoutSessionCoordinator.selectedWorkoutId.value = null
        WorkoutSessionCoordinator.pendingCalendarDate.value = null
        TabNavigator.selectTab(AppTab.Program)
    }

    @Test
    fun aWorkoutOfAnotherDayOpensInTheWorkoutTabOnItsDay() {
        TutorialState.finish()
        val day = LocalDate.now().minusDays(3)
        runBlocking { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-legs", title = "Leg Day", date = day.toEpochDay(), isSaved = true)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Calendar") }
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.scrollToShowing("All Workouts")
            compose.tapShowing("All Workouts")
            compose.tapShowing("Leg Day")
            compose.waitFor { WorkoutSession.state.value.full?.workout?.id == "w-legs" }
            assertEquals(AppTab.Workout, TabNavigator.currentTab)
            assertEquals(day, WorkoutSession.state.value.date)
            // The request is handled, so opening the same workout again is a new request.
            assertEquals(null, TabNavigator.pendingWorkoutId.value)
        }
    }
}
