/*
 * Tests saveItem and finishWorkout against a new in-memory Room database for each test. The
 * repository over it is put in AppContainer.workouts, so those top-level functions use it. Logging
 * a set fills startedAt and lastLoggedAt with the same value. A plain edit leaves startedAt empty.
 * finishWorkout sets finishedAt only on a workout with a logged set. A save on a closed database
 * is reported through AppContainer.saveError and is not thrown.
 */
package com.ralnodor.app.feature.workout

import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkoutSaveTest {
    private lateinit var db: WodDatabase
    private lateinit var repo: WorkoutRepository

    @Before
    fun open() {
        // Room rejects queries on the main thread by default; the test's blocking calls run there.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repo = WorkoutRepository(db)
        // Replacing the shared repository points saveItem and finishWorkout at this test's
        // database.
        AppContainer.workouts = repo
    }

    @After
    fun close() = db.close()

    /**
     * One planned set of 5 for workout w1; each test changes a copy of it.
     */
    private val set = WorkoutItemEntity(id = "i1", workoutId = "w1", exerciseId = "squat", sets = 1, reps = 5)

    @Test
    fun loggingASetStartsTheSessionAndFinishingMarksItFinished() = runBlocking {
        repo.saveWorkout(WorkoutEntity(id = "w1", title = "Legs", isSaved = true))

        // true makes this save a log. The label "your logged set" is the text a failure message
        // names, as the last test shows.
        saveItem(true, set.copy(isCompleted = true, completedWeights = listOf(100.0), completedReps = listOf(5)), "your logged set")
        val started = repo.getWorkoutById("w1")!!
        assertEquals(listOf(5), started.items.single().item.completedReps)
        val startedAt = started.workout.startedAt
        assertNotNull(startedAt)
        // On the first log, the session's start and its last log get the same timestamp.
        assertEquals(startedAt, started.workout.lastLoggedAt)

        finishWorkout("w1")
        assertNotNull(repo.getWorkoutById("w1")!!.workout.finishedAt)
    }

    @Test
    fun anEditThatIsNotALogLeavesTheSessionUnstarted() = runBlocking {
        repo.saveWorkout(WorkoutEntity(id = "w1", title = "Legs", isSaved = true))
        // false makes this a plain edit: reps change to 8, but the session does not start.
        saveItem(false, set.copy(reps = 8), "this exercise")
        val full = repo.getWorkoutById("w1")!!
        assertEquals(8, full.items.single().item.reps)
        assertNull(full.workout.startedAt)

        // A workout with no logged set is not recently active, so finishing leaves it open.
        finishWorkout("w1")
        assertNull(repo.getWorkoutById("w1")!!.workout.finishedAt)
    }

    @Test
    fun aFailedSaveIsReportedNotThrown() = runBlocking {
        // Closing the database makes the next save fail inside saveItem.
        db.close()
        saveItem(true, set, "your logged set")
        // The message is built around the label passed in, "your logged set".
        assertEquals("Couldn’t save your logged set. Your last change may be lost.", AppContainer.saveError.value)
        // saveError is shared, so clearing it keeps this failure out of later tests.
        AppContainer.clearSaveFailure()
    }
}
