/*
 * Robolectric Compose test of the exercise-history screen reached through the app's registered
 * routes. It writes one exercise, and one saved workout that completed a set of it, into the app's
 * shared stores. It then hosts a NavHost that starts at that exercise's history and waits for the
 * session's day heading. The data is written before any content is set, so the screen's first read
 * already finds it.
 */
package com.ralnodor.app.feature.calendar

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.RouteRegistrar
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.nav.ExerciseHistory
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An exercise's history, on the route the app registers: each saved workout that logged it, by day. */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryRouteTest {
    /**
     * An empty rule, because the test builds its own activity; the rule still finds whatever that
     * activity composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHistoryListsTheDayOfEachLoggedSession() {
        val day = LocalDate.of(2026, 3, 2)
        // Blocks until both saves finish, so the workout exists before the screen is composed.
        runBlocking {
            AppContainer.exercises.save(ExerciseEntity(id = "ex-squat", name = "Back Squat", bodyParts = listOf(BodyPart.FullLegs), equipment = Equipment.Barbell))
            // The workout is saved, and its squat item is completed with a weight and reps, so it
            // counts as a logged session.
            AppContainer.workouts.saveFull(
                WorkoutEntity(id = "w-legs", title = "Leg Day", date = day.toEpochDay(), isSaved = true),
                listOf(WorkoutItemEntity(workoutId = "w-legs", exerciseId = "ex-squat", sets = 1, isCompleted = true, completedWeights = listOf(100.0), completedReps = listOf(5))),
                emptyList(),
            )
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            // Invoking the registrar on the graph builder adds the app's routes, including
            // ExerciseHistory, which is the start destination here.
            NavHost(nav, startDestination = ExerciseHistory("ex-squat")) { RouteRegistrar(nav, 11).invoke(this) }
        }
        // Expects the day formatted as weekday, month and day of month, then upper-cased, for
        // example a label such as MON, MAR 2 in an English locale.
        compose.waitFor { compose.shown(day.format(localizedFormatter("EEEMMMd", "EEE, MMM d")).uppercase()) }
    }
}
