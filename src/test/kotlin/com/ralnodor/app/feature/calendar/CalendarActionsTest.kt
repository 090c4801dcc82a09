/*
 * Drives CalendarActions against an in-memory database: duplicating a logged workout to another
 * day, and repeating it on chosen weekdays up to an end date. It also routes a date-cell click
 * through CalendarClickDispatcher. Each test starts from one saved workout with a completed item
 * in a superset group, so the copies can be checked for reset progress and remapped groups.
 */
package com.ralnodor.app.feature.calendar

import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarActionsTest {
    private lateinit var db: WodDatabase
    private lateinit var repo: WorkoutRepository

    // A Monday.
    private val day = LocalDate.of(2026, 3, 2)

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repo = WorkoutRepository(db)
        // Points the app-wide repository at this test's database, so code that reads
        // AppContainer.workouts writes here.
        AppContainer.workouts = repo
    }

    @After
    fun close() = db.close()

    /**
     * The item carries completed weights and reps and a group id, which the copy tests expect to
     * be cleared and remapped.
     */
    private fun saveLoggedWorkout() = runBlocking {
        repo.saveFull(
            WorkoutEntity(id = "w1", date = day.toEpochDay(), title = "Legs", isSaved = true),
            listOf(
                WorkoutItemEntity(
                    id = "i1", workoutId = "w1", exerciseId = "squat", sets = 1, reps = 5, groupID = "g1",
                    isCompleted = true, completedWeights = listOf(100.0), completedReps = listOf(5),
                ),
            ),
            listOf(SupersetGroupEntity(id = "g1", workoutId = "w1")),
        )
    }

    @Test
    fun duplicatingPutsAFreshUnloggedCopyOnTheChosenDay() = runBlocking {
        saveLoggedWorkout()
        val target = day.plusDays(3)

        // duplicate returns the new workout's id as a nullable value; the !! fails the test on
        // null.
        val id = CalendarActions.duplicate(repo.getWorkoutById("w1")!!, target)!!

        val copy = repo.getWorkoutById(id)!!
        assertNotEquals("w1", id)
        assertEquals(target.toEpochDay(), copy.workout.date)
        assertEquals("Legs", copy.workout.title)
        // The copy shows in the calendar, which lists saved workouts only.
        assertEquals(2, repo.getSavedWorkouts().size)
        val item = copy.items.single().item
        assertNotEquals("i1", item.id)
        assertEquals(false, item.isCompleted)
        assertTrue(item.completedWeights.isEmpty() && item.completedReps.isEmpty())
        // The item follows its superset group to the group's copy.
        assertEquals(copy.supersetGroups.single().id, item.groupID)
    }

    @Test
    fun repeatingAddsTheChosenWeekdaysThroughTheEndDateAsOneSeries() = runBlocking {
        saveLoggedWorkout()

        // The range runs from a Monday through the next Monday with Monday and Wednesday chosen.
        // The Wednesday two days on and the following Monday are added, while the start day
        // already holds the original, giving 2.
        val added = CalendarActions.repeat(repo.getWorkoutById("w1")!!, setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), day.plusDays(7))

        assertEquals(2, added)
        val all = repo.getSavedWorkouts()
        assertEquals(listOf(day, day.plusDays(2), day.plusDays(7)).map { it.toEpochDay() }, all.map { it.workout.date }.sorted())
        // The original joins the series of its copies.
        assertEquals(1, all.map { it.workout.repeatSeriesID }.distinct().size)
        assertTrue(all.all { it.workout.repeatSeriesID != null })
    }

    @Test
    fun repeatingWithNoMatchingDayWritesNothing() = runBlocking {
        saveLoggedWorkout()
        // Through six days on, only the start Monday matches, and it holds the original, so
        // nothing is added.
        assertEquals(0, CalendarActions.repeat(repo.getWorkoutById("w1")!!, setOf(DayOfWeek.MONDAY), day.plusDays(6)))
        assertEquals(1, repo.getSavedWorkouts().size)
    }

    @Test
    fun aDateCellsClickSelectsItsDate() {
        var picked: LocalDate? = null
        // Only the seventh callback records its argument and the others do nothing, so the
        // assertion shows the dispatcher chose that one.
        val callbacks = CalendarCallbacks({}, {}, {}, {}, {}, {}, { picked = it }, {}, {}, WorkoutActions({}, {}, {}, {}, {}, null, {}), {}, {}, {})
        CalendarClickDispatcher(callbacks, day, 1).invoke()
        assertEquals(day, picked)
    }
}
