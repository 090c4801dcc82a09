/*
 * Reads the bundled exercise catalog JSON once, caches the parsed seed list, and inserts into the
 * database only seeds whose ids are not yet stored. seedIfNeeded drives the flow: loadSeeds parses
 * the file or returns the cache, toEntity maps raw strings to model types, and the workout DAO
 * supplies existing ids and takes the inserts. The cache is shared across threads through a
 * volatile field and double-checked locking.
 */
package com.ralnodor.app.data.catalog

import android.content.Context
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind
import com.ralnodor.app.data.model.TimedExercises
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The built-in exercise library, loaded from assets/exercise_catalog.json and seeded into the
 * database.
 */
object ExerciseCatalog {

    /**
     * Missing JSON fields fall back to these defaults, so a catalog entry needs only an id and a
     * name.
     */
    @Serializable
    data class Seed(
        val id: String,
        val name: String,
        val bodyParts: List<String> = emptyList(),
        val equipment: String = "other",
        val category: String = "compound",
        val kind: String = "strength",
        val icon: String = "figure.strengthtraining.traditional",
        val defaultSets: Int = 0,
        val defaultReps: Int = 0,
        val defaultWeight: Double? = null
    )

    @Serializable
    private data class File(val exercises: List<Seed>)

    /**
     * ignoreUnknownKeys lets the catalog carry fields that Seed does not declare without failing
     * the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }
    @Volatile private var cachedExercises: List<Seed>? = null

    fun loadSeeds(context: Context): List<Seed> {
        cachedExercises?.let { return it }
        synchronized(this) {
            // Checked again inside the lock so that two threads passing the first check parse the
            // file only once.
            cachedExercises?.let { return it }
            val file: File = context.assets.open("exercise_catalog.json").bufferedReader().use { reader ->
                json.decodeFromString(File.serializer(), reader.readText())
            }
            cachedExercises = file.exercises
            return file.exercises
        }
    }

    /**
     * Body part strings that fromRaw maps to null are dropped from the list.
     */
    fun Seed.toEntity() = ExerciseEntity(
        id = id,
        name = name,
        bodyParts = bodyParts.mapNotNull { BodyPart.fromRaw(it) },
        equipment = Equipment.fromRaw(equipment),
        category = ExerciseCategory.fromRaw(category),
        kind = ExerciseKind.fromRaw(kind),
        thumbnailSystemImage = icon,
        defaultSets = defaultSets,
        defaultReps = defaultReps,
        defaultWeight = defaultWeight
    )

    suspend fun seedIfNeeded(context: Context, database: WodDatabase) {
        val seeds = loadSeeds(context)
        // Add the lowercased names of the unilateral exercises to the shared name set.
        TimedExercises.timedExerciseNames = TimedExercises.timedExerciseNames +
            seeds.filter { it.category == ExerciseCategory.Unilateral.raw }
                .map { it.name.lowercase() }
        val existing = database.workoutDao().getExercisesOnce().map { it.id }.toSet()
        // Stored rows are never updated, so a seed whose id already exists is skipped even if its
        // fields changed, and a repeat call inserts nothing.
        val toInsert = seeds.filter { it.id !in existing }.map { it.toEntity() }
        if (toInsert.isNotEmpty()) {
            database.workoutDao().insertExercises(toInsert)
        }
    }
}
