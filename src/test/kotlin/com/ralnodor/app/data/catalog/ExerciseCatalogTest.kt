/*
 * Seeds the exercise library from the app's asset catalog into an in-memory database and checks
 * the result against ExerciseCatalog.loadSeeds, which reads the same catalog.
 */
package com.ralnodor.app.data.catalog

import androidx.room.Room
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.TimedExercises
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExerciseCatalogTest {
    private lateinit var db: WodDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WodDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun assetCatalogSeedsTheLibraryOnce() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ExerciseCatalog.seedIfNeeded(app, db)
        val seeded = db.workoutDao().getExercisesOnce()
        // The database starts empty, so every seed must be inserted and the stored count must
        // equal the seed count.
        assertEquals(ExerciseCatalog.loadSeeds(app).size, seeded.size)
        // single fails if the catalog yields no Back Squat or more than one.
        val squat = seeded.single { it.name == "Back Squat" }
        assertEquals(Equipment.Barbell, squat.equipment)
        assertTrue(BodyPart.Quads in squat.bodyParts)
        // Unilateral seeds join the timed/unilateral name set in lower case.
        assertTrue("walking lunge" in TimedExercises.timedExerciseNames)

        // A second run finds every id present and inserts nothing.
        ExerciseCatalog.seedIfNeeded(app, db)
        // The size is unchanged after the second call, so calling it again adds no duplicate rows.
        assertEquals(seeded.size, db.workoutDao().getExercisesOnce().size)
    }
}
