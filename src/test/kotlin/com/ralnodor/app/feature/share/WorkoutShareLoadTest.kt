/*
 * Builds two saved sessions in an in-memory Room database and checks the figures loadWorkoutShare
 * gives for the later one: total sets, reps and volume, and the PR list. The repository is set on
 * AppContainer.workouts, so loadWorkoutShare reads this database.
 */
package com.ralnodor.app.feature.share

import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkoutShareLoadTest {
    private lateinit var db: WodDatabase
    private lateinit var repo: WorkoutRepository

    @Before
    fun open() {
        // The test body runs on Robolectric's main thread, and Room refuses main-thread queries
        // unless they are allowed.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repo = WorkoutRepository(db)
        AppContainer.workouts = repo
    }

    @After
    fun close() = db.close()

    /**
     * Each load becomes a completed set of 5 reps under the name Back Squat.
     */
    private fun squat(id: String, workoutId: String, loads: List<Double>) = WorkoutItemEntity(
        id = id, workoutId = workoutId, sets = loads.size, reps = 5, isCompleted = true,
        completedWeights = loads, completedReps = loads.map { 5 }, exerciseNameSnapshot = "Back Squat",
    )

    @Test
    fun sharingASessionTotalsItsSetsAndNamesTheLiftsThatBeatEarlierBests() = runBlocking {
        val today = LocalDate.now().toEpochDay()
        // A week earlier the best 5-rep set was 200. Today's sets of 205 and 185 give 2 sets, 10
        // reps and a volume of 1025 plus 925. Since 205 beats 200, one PR comes back carrying the
        // old best.
        repo.saveFull(WorkoutEntity(id = "w0", title = "Legs", date = today - 7, isSaved = true), listOf(squat("i0", "w0", listOf(200.0))), emptyList())
        repo.saveFull(WorkoutEntity(id = "w1", title = "Legs", date = today, isSaved = true), listOf(squat("i1", "w1", listOf(205.0, 185.0))), emptyList())

        val (workout, shared) = loadWorkoutShare("w1", RuntimeEnvironment.getApplication())
        val content = shared.first
        assertEquals("w1", workout.workout.id)
        assertEquals(2, content.totalSets)
        assertEquals(10, content.totalReps)
        assertEquals(205.0 * 5 + 185.0 * 5, content.volume, 0.0)
        assertEquals(listOf(SharePR("Back Squat", "5RM", "205 lb", "Was 200 lb")), content.prs)
    }
}
