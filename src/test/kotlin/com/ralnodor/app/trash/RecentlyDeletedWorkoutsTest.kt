/*
 * Exercises RecentlyDeletedWorkouts end to end on an in-memory Room database: a workout is saved,
 * snapshotted into the trash, deleted, and then restored or left to expire. The trash keeps its
 * entries in items and in storageFile and restores through AppContainer.workouts. For that reason
 * setUp points AppContainer and storageFile at fresh instances before each test. Unlike
 * DeletedWorkoutDedupe, restore and removeIds match ids ignoring case.
 */
package com.ralnodor.app.trash

import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecentlyDeletedWorkoutsTest {
    private lateinit var db: WodDatabase
    private val day = 86_400_000L

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Main-thread queries are allowed because the tests call the repository from runBlocking
        // on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, WodDatabase::class.java).allowMainThreadQueries().build()
        AppContainer.context = app
        AppContainer.db = db
        AppContainer.workouts = WorkoutRepository(db)
        // The file is deleted first so each test's trash starts from no stored file.
        RecentlyDeletedWorkouts.storageFile = File(app.filesDir, "trash-test.json").also { it.delete() }
    }

    @After
    fun tearDown() = runBlocking {
        // The trash's items outlive each test's database, so every remaining entry is removed
        // before the next test starts.
        RecentlyDeletedWorkouts.removeIds(RecentlyDeletedWorkouts.items.value.map { it.id }, System.currentTimeMillis())
        db.close()
    }

    private suspend fun saveAndTrash(id: String) {
        val repo = AppContainer.workouts
        repo.saveFull(WorkoutEntity(id = id, title = "WOD $id", isSaved = true),
            listOf(WorkoutItemEntity(id = "$id-i", workoutId = id, exerciseNameSnapshot = "Row")), emptyList())
        // The snapshot must be taken before deleteWorkout, since afterwards getWorkoutById returns
        // null and the non-null assertion would throw.
        RecentlyDeletedWorkouts.store(listOf(repo.getWorkoutById(id)!!))
        repo.deleteWorkout(id)
    }

    @Test
    fun aDeletedWorkoutCanBeRestoredFromTheTrash() = runBlocking {
        saveAndTrash("w1")
        assertNull(AppContainer.workouts.getWorkoutById("w1"))
        assertEquals(listOf("w1"), RecentlyDeletedWorkouts.items.value.map { it.id })
        assertEquals("Row", RecentlyDeletedWorkouts.items.value.single().names["w1-i"])
        assertTrue(RecentlyDeletedWorkouts.storageFile!!.readText().contains("WOD w1"))

        // The id is given in upper case and still matches w1.
        assertTrue(RecentlyDeletedWorkouts.restore("W1", System.currentTimeMillis()))

        val back = AppContainer.workouts.getWorkoutById("w1")!!
        assertEquals("WOD w1", back.workout.title)
        assertEquals(listOf("w1-i"), back.items.map { it.item.id })
        assertTrue(RecentlyDeletedWorkouts.items.value.isEmpty())
    }

    @Test
    fun anExpiredEntryCannotBeRestoredAndIsPruned() = runBlocking {
        saveAndTrash("w2")
        val later = System.currentTimeMillis() + 31 * day
        // 31 days is past the 30-day expiry, so restore returns false and writes nothing back.
        assertFalse(RecentlyDeletedWorkouts.restore("w2", later))
        assertNull(AppContainer.workouts.getWorkoutById("w2"))
        // Removing an id that is not in the trash still drops the expired entry when the later
        // time is passed.
        RecentlyDeletedWorkouts.removeIds(listOf("unrelated"), later)
        assertTrue(RecentlyDeletedWorkouts.items.value.isEmpty())
    }

    @Test
    fun removingIdsIgnoresCase() = runBlocking {
        saveAndTrash("w3")
        saveAndTrash("w4")
        RecentlyDeletedWorkouts.removeIds(listOf("W3"), System.currentTimeMillis())
        assertEquals(listOf("w4"), RecentlyDeletedWorkouts.items.value.map { it.id })
    }
}
