/*
 * Calls the Recently Deleted screen's restore and delete-forever handlers directly, without
 * composing the screen. setUp points AppContainer at a fresh in-memory Room database and sends the
 * trash file to a test-only path. It saves workout w1, snapshots it into the trash and then
 * deletes it, so w1 exists only in the trash when each test starts. The handlers report through
 * the four MutableState fields, which the tests read afterwards, and tearDown empties the trash
 * and closes the database.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentlyDeletedHandlersTest {
    private lateinit var db: WodDatabase
    /**
     * The four states start at the handlers' idle values: no notice, no problems, nothing busy and
     * nothing restoring.
     */
    private val notice: MutableState<Any?> = mutableStateOf(null)
    private val problems: MutableState<Any?> = mutableStateOf(emptyMap<String, String>())
    private val busy: MutableState<Any?> = mutableStateOf(emptySet<String>())
    private val restoring: MutableState<Any?> = mutableStateOf(emptySet<String>())

    @Before
    fun setUp() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Main-thread queries are allowed because the tests call the repository inside runBlocking
        // on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, WodDatabase::class.java).allowMainThreadQueries().build()
        AppContainer.context = app
        AppContainer.db = db
        AppContainer.workouts = WorkoutRepository(db)
        // A file for this class only, deleted first, so no trash left from an earlier run is read.
        RecentlyDeletedWorkouts.storageFile = File(app.filesDir, "trash-handlers-test.json").also { it.delete() }
        val repo = AppContainer.workouts
        repo.saveFull(WorkoutEntity(id = "w1", title = "Leg Day", isSaved = true),
            listOf(WorkoutItemEntity(id = "w1-i", workoutId = "w1", exerciseNameSnapshot = "Squat")), emptyList())
        // The snapshot is taken while getWorkoutById still finds w1; after deleteWorkout the !!
        // would fail.
        RecentlyDeletedWorkouts.store(listOf(repo.getWorkoutById("w1")!!))
        repo.deleteWorkout("w1")
    }

    @After
    fun tearDown() = runBlocking {
        // Removes every remaining trash item so the storage file ends empty.
        RecentlyDeletedWorkouts.removeIds(RecentlyDeletedWorkouts.items.value.map { it.id }, System.currentTimeMillis())
        db.close()
    }

    @Test
    fun restoringAPhoneLineBringsTheWorkoutBackAndSaysSo() {
        val lines = RecentlyDeletedState(arrayListOf(DeletedLineUi("w1", "Leg Day", "")), false, null, null,
            emptySet(), emptySet(), emptyMap(), null)
        // Passing the runBlocking scope as the handler's scope means runBlocking returns only
        // after any coroutine the handler launched in it has finished, so the assertions see the
        // final state.
        runBlocking { RecentlyDeletedRestoreHandler(lines, this, busy, restoring, problems, notice).invoke("w1") }

        assertNotNull(runBlocking { AppContainer.workouts.getWorkoutById("w1") })
        assertTrue(RecentlyDeletedWorkouts.items.value.isEmpty())
        assertEquals("Restored \u201cLeg Day\u201d. It\u2019s back on the calendar.", notice.value)
        assertEquals(emptySet<String>(), busy.value)
        assertEquals(emptySet<String>(), restoring.value)
    }

    @Test
    fun deletingAPhoneLineForeverEmptiesTheTrashWithoutRestoring() {
        // RecentlyDeletedUndoHandler is the delete-forever action these assertions check: it drops
        // w1 from the trash and leaves the workout deleted.
        runBlocking { RecentlyDeletedUndoHandler(busy, restoring, problems, notice, this).invoke("w1") }

        assertTrue(RecentlyDeletedWorkouts.items.value.isEmpty())
        assertNull(runBlocking { AppContainer.workouts.getWorkoutById("w1") })
        // A permanent delete sets no notice and records no problem.
        assertNull(notice.value)
        assertEquals(emptyMap<String, String>(), problems.value)
    }
}
