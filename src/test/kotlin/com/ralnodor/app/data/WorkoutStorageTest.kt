/*
 * Round-trips workouts, items, superset groups and exercises through an in-memory WodDatabase
 * using WorkoutRepository and ExerciseRepository, which share the one database built before each
 * test. The tests check that list-valued fields survive storage and that items are joined to their
 * exercise and groups when read. They also check that saving the same id replaces rather than
 * adds. Deletion is checked for its effect on dependent rows: a workout's items and groups go with
 * it, while an exercise's items stay and lose their link.
 */
package com.ralnodor.app.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.repo.ExerciseRepository
import com.ralnodor.app.data.repo.WorkoutRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WorkoutStorageTest {
    private lateinit var db: WodDatabase
    private lateinit var workouts: WorkoutRepository
    private lateinit var exercises: ExerciseRepository

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        workouts = WorkoutRepository(db)
        exercises = ExerciseRepository(db)
    }

    @After
    fun close() = db.close()

    private val squat = ExerciseEntity(id = "ex-squat", name = "Back Squat", bodyParts = listOf(BodyPart.FullLegs), equipment = Equipment.Barbell)
    private val day = LocalDate.of(2026, 3, 2)
    /**
     * Saved with isSaved true, so it appears in the saved-workout queries, and with two block
     * names to check that a list field comes back in order.
     */
    private val workout = WorkoutEntity(id = "w1", date = day.toEpochDay(), title = "Legs", isSaved = true, blockNames = listOf("A", "B"))

    @Test
    fun savedWorkoutComesBackWithItemsExerciseAndGroups() = runBlocking {
        // The exercise is stored first so the item's exerciseId resolves to it when the workout is
        // read back.
        exercises.save(squat)
        val item = WorkoutItemEntity(id = "i1", workoutId = "w1", exerciseId = "ex-squat", sets = 5, reps = 5, weight = 100.0,
            completedWeights = listOf(100.0, 102.5), completedReps = listOf(5, 4), groupID = "g1")
        workouts.saveFull(workout, listOf(item), listOf(SupersetGroupEntity(id = "g1", workoutId = "w1", order = 1)))

        val full = workouts.getWorkoutById("w1")!!
        assertEquals(listOf("A", "B"), full.workout.blockNames)
        assertEquals(listOf(100.0, 102.5), full.items.single().item.completedWeights)
        assertEquals(listOf(5, 4), full.items.single().item.completedReps)
        assertEquals("Back Squat", full.items.single().exercise!!.name)
        assertEquals(listOf(BodyPart.FullLegs), full.items.single().exercise!!.bodyParts)
        assertEquals("g1", full.supersetGroups.single().id)
        // observeWorkoutsByDate is a flow; first() takes its current value, matched against the
        // epoch day the workout was stored under.
        assertEquals(listOf("w1"), workouts.observeWorkoutsByDate(day).first().map { it.workout.id })
        assertEquals(listOf("w1"), workouts.getSavedWorkouts().map { it.workout.id })
    }

    @Test
    fun savingAgainUpdatesInPlace() = runBlocking {
        workouts.saveWorkout(workout)
        // The same id w1 is used both times, so the saved list must hold exactly one workout
        // carrying the newer title.
        workouts.saveWorkout(workout.copy(title = "Heavy legs"))
        assertEquals(listOf("Heavy legs"), workouts.observeSavedWorkouts().first().map { it.workout.title })
    }

    @Test
    fun deletingAWorkoutCascadesToItsItemsAndGroups() = runBlocking {
        workouts.saveFull(workout, listOf(WorkoutItemEntity(id = "i1", workoutId = "w1")), listOf(SupersetGroupEntity(id = "g1", workoutId = "w1")))
        workouts.deleteWorkout("w1")
        assertNull(workouts.getWorkoutById("w1"))
        // Counts what is left in both child tables in one query, so any surviving item or group
        // makes the sum above 0. The raw query's cursor is closed by hand afterwards.
        val left = db.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM workout_items) + (SELECT COUNT(*) FROM superset_groups)")
        left.moveToFirst()
        assertEquals(0, left.getInt(0))
        left.close()
    }

    @Test
    fun deletingAnExerciseDetachesItsItems() = runBlocking {
        exercises.save(squat)
        workouts.saveFull(workout, listOf(WorkoutItemEntity(id = "i1", workoutId = "w1", exerciseId = "ex-squat")), emptyList())
        exercises.delete(squat)
        // The exercise table ends empty, yet the item below survives with its exerciseId cleared
        // and no joined exercise.
        assertTrue(exercises.observeAll().first().isEmpty())
        val item = workouts.getWorkoutById("w1")!!.items.single()
        assertNull(item.item.exerciseId)
        assertNull(item.exercise)
    }
}
