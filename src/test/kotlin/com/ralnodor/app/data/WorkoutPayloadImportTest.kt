/*
 * Imports a workout payload into a fresh in-memory Room database and reads it back through
 * WorkoutRepository to check how the importer rewrites what it receives. Each test builds its
 * database in open and closes it in close, so no rows carry over between tests. The shared payload
 * mixes a defined exercise, an undefined exercise id, a superset group whose id differs only in
 * case from the item's group reference, and an item with an oversized set count. One import
 * therefore exercises several rewriting rules at once.
 */
package com.ralnodor.app.data

import androidx.room.Room
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.blocks
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.data.repo.WorkoutRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WorkoutPayloadImportTest {
    private lateinit var db: WodDatabase
    private lateinit var workouts: WorkoutRepository
    private val day = LocalDate.of(2026, 5, 4)

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        workouts = WorkoutRepository(db)
    }

    @After
    fun close() = db.close()

    /**
     * Builds an item payload with 5 reps in block b1. The uid is derived from order, so items 0
     * and 1 get u0 and u1, and the tests look items up by order rather than by id.
     */
    private fun item(exerciseId: String, order: Int, section: String = "main", groupId: String? = null, sets: Int = 3) =
        WorkoutPayload.ItemPayload(
            exerciseID = exerciseId, exerciseName = "Name $exerciseId", section = section, order = order, sets = sets,
            reps = 5, weightUnit = "lb", notes = "", groupID = groupId, uid = "u$order", blockID = "b1",
        )

    /**
     * ex-missing has no entry in exercises, and the group G1 is referenced by the item as
     * lower-case g1, so this payload covers both the unknown-exercise path and the
     * case-insensitive group path.
     */
    private val payload = WorkoutPayload(
        title = "Sent WOD",
        notes = "hard",
        exercises = listOf(
            WorkoutPayload.ExercisePayload("ex-row", "Ring Row", listOf("back"), "other", "compound", "strength", "figure", true, 3, 10),
        ),
        supersetGroups = listOf(WorkoutPayload.SupersetPayload("G1", 0, "b1")),
        items = listOf(item("ex-row", 0, groupId = "g1", sets = 500), item("ex-missing", 1, section = "cooldown")),
        blocks = listOf(WorkoutPayload.BlockPayload("b1", "Strength", 0, "load")),
    )

    @Test
    fun importStoresTheWorkoutWithItsExercisesGroupsAndBlocks() = runBlocking {
        // With true, the import also stores payload exercises that are missing from the database.
        // The stored workout's date is the day passed here, as an epoch day.
        val id = WorkoutPayloadImporter.importWorkout(payload, true, "Coach Kim", db, day)

        val full = workouts.getWorkoutById(id)!!
        assertEquals("Sent WOD", full.workout.title)
        assertEquals(day.toEpochDay(), full.workout.date)
        assertEquals("Coach Kim", full.workout.sentByName)
        assertEquals(BlockScoreKind.Load, full.workout.blocks.single().scoreKind)
        val rowing = full.items.single { it.item.order == 0 }
        // New exercises are stored under the upper-cased id, stamped with the sender.
        assertEquals("EX-ROW", rowing.exercise!!.id)
        assertEquals("Coach Kim", rowing.exercise!!.importedFromName)
        // Group ids are remapped, matching case-insensitively.
        assertEquals(full.supersetGroups.single().id, rowing.item.groupID)
        assertNotEquals("G1", rowing.item.groupID)
        // Sets are clamped to 100; sections other than warmup become main.
        assertEquals(100, rowing.item.sets)
        val unknown = full.items.single { it.item.order == 1 }
        // The undefined ex-missing leaves the item stored without an exercise id rather than
        // dropping it.
        assertNull(unknown.item.exerciseId)
        assertEquals("main", unknown.item.section)
    }

    @Test
    fun withoutAddingExercisesOnlyKnownOnesAreLinked() = runBlocking {
        // With false and an empty database, neither item can be linked: ex-row is defined in the
        // payload but not stored, and ex-missing exists nowhere.
        val id = WorkoutPayloadImporter.importWorkout(payload, false, null, db, day)
        assertTrue(workouts.getWorkoutById(id)!!.items.all { it.exercise == null })
        // Only names from the payload's own exercise list are reported, so ex-missing, which has
        // no definition, adds no name.
        assertEquals(listOf("Ring Row"), WorkoutPayloadImporter.findNewExerciseNames(payload, db))
    }

    @Test
    fun aPublishedIdIsKeptOnceThenANewIdIsUsed() = runBlocking {
        val first = WorkoutPayloadImporter.importWorkout(payload, true, null, db, day, publishedID = "pub-1")
        // The second import asks for the same published id, which the first import already used as
        // a workout id, so it receives a generated one; both land on the same day.
        val second = WorkoutPayloadImporter.importWorkout(payload, true, null, db, day, publishedID = "pub-1")
        assertEquals("pub-1", first)
        assertNotEquals("pub-1", second)
        assertEquals(2, workouts.observeWorkoutsByDate(day).first().size)
    }

    @Test
    fun aPayloadFromANewerVersionIsRefusedAndWritesNothing() = runBlocking {
        try {
            WorkoutPayloadImporter.importWorkout(payload.copy(payloadVersion = 2), true, null, db, day)
            fail("expected TooNewException")
        } catch (e: WorkoutPayloadImporter.TooNewException) {
            assertEquals(2, e.version)
        }
        // Ring Row is still reported as new, which shows the refused import stored no exercise
        // even though adding was allowed.
        assertTrue(WorkoutPayloadImporter.findNewExerciseNames(payload, db).isNotEmpty())
    }
}
