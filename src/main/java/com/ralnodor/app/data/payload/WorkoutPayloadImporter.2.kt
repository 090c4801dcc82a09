package com.ralnodor.app.data.payload

import androidx.room.withTransaction

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind

import java.time.LocalDate

/**
 * Imports a decoded [WorkoutPayload] into the local Room store.
 */
object WorkoutPayloadImporter {
    /** Returns the sorted names of the payload's exercises whose ids are not found locally
     *  (neither upper-cased nor as given). */
    suspend fun findNewExerciseNames(payload: WorkoutPayload, database: WodDatabase): List<String> {
        val dao = database.workoutDao()
        // Tries the upper-cased id first, then the id as given, the same lookup resolveExercises
        // uses, so these are the names an import would create. Each exercise can cost two queries.
        val missing = payload.exercises.filter { dao.findExerciseById(it.id.uppercase()) == null && dao.findExerciseById(it.id) == null }
        return missing.map { it.name }.sorted()
    }

    /** Sanitizes a payload item, clamping all numeric fields to valid bounds. */
    internal fun sanitizeItem(item: WorkoutPayload.ItemPayload): WorkoutPayload.ItemPayload {
        // The planned per-set lists below are also cut to 100, matching this cap on sets.
        val sets = item.sets.coerceIn(0, 100)
        val reps = item.reps.coerceIn(-1, 9999)
        val repsTop = item.repsTop?.coerceIn(0, 9999)
        val weight = item.weight.sanitizeWeight()
        val weightWomen = item.weightWomen.sanitizeWeight()
        // Non-finite values must be dropped before coerceIn, because NaN fails both bound checks
        // and would pass through unclamped.
        val weightPercent = item.weightPercent?.takeIf { it.isFinite() }?.coerceIn(0.0, 1000.0)
        val durationSeconds = item.durationSeconds?.coerceIn(0, 86_400)
        val restSeconds = item.restSeconds?.coerceIn(0, 86_400)
        val plannedSetReps = item.plannedSetReps?.take(100)?.map { it.coerceIn(-1, 9999) }
        val plannedSetLoads = item.plannedSetLoads?.take(100)?.map {
            // A non-finite load becomes 0.0 rather than being removed, so the list keeps its
            // length and each load stays at its set's position.
            if (it.isFinite()) it.coerceIn(-100_000.0, 100_000.0) else 0.0
        }

        return item.copy(
            sets = sets,
            reps = reps,
            repsTop = repsTop,
            weight = weight,
            weightPercent = weightPercent,
            durationSeconds = durationSeconds,
            restSeconds = restSeconds,
            plannedSetReps = plannedSetReps,
            plannedSetLoads = plannedSetLoads,
            weightWomen = weightWomen
        )
    }

    /**
     * Non-finite weights become null instead of a bound, unlike the planned loads.
     */
    private fun Double?.sanitizeWeight(): Double? =
        this?.takeIf { it.isFinite() }?.coerceIn(-100_000.0, 100_000.0)

    /**
     * Persists the payload as a new [WorkoutEntity] + items inside a transaction.
     * Returns the new workout id.
     * @throws TooNewException if the payload version is newer than supported.
     */
    suspend fun importWorkout(
        payload: WorkoutPayload,
        date: LocalDate,
        database: WodDatabase,
        customOwnerId: String? = null,
        linkedCoachWorkoutId: String? = null,
        createExercisesIfMissing: Boolean = true,
        nameSuffix: String? = null,
    ): Long {
        // Checked before the transaction opens, so a payload that is too new writes nothing.
        if (payload.payloadVersion > 1) {
            throw TooNewException(payload.payloadVersion)
        }
        // Created exercises, the workout and all its items commit together or not at all.
        return database.withTransaction {
            val resolvedMap = resolveExercises(payload.exercises, createExercisesIfMissing, customOwnerId, database)

            val newWorkoutId = database.workoutDao().upsertWorkout(
                WorkoutEntity(
                    date = date.toString(),
                    scheduledDate = date,
                    name = (payload.name?.let { "$it${nameSuffix ?: ""}" } ?: (nameSuffix ?: "")).ifBlank { "Untitled" },
                    notes = payload.notes,
                    linkedCoachWorkoutId = linkedCoachWorkoutId,
                    source = "imported",
                    payloadVersion = payload.payloadVersion
                )
            )

            payload.items.forEach { itemPayload ->
                val sanitized = sanitizeItem(itemPayload)
                // The map is keyed by the lower-cased payload id, so item ids match without regard
                // to case. When the id is unresolved, the item keeps its own id and name.
                val resolved = resolvedMap[sanitized.exerciseId.lowercase()]
                database.workoutDao().upsertItem(
                    com.ralnodor.app.data.db.WorkoutItemEntity(
                        workoutId = newWorkoutId,
                        exerciseId = resolved?.id ?: sanitized.exerciseId,
                        exerciseName = resolved?.name ?: sanitized.exerciseName,
                        sets = sanitized.sets,
                        repsMode = sanitized.repsMode,
                        reps = sanitized.reps,
                        timeMode = sanitized.timeMode,
                        repsTop = sanitized.repsTop,
                        weight = sanitized.weight,
                        weightPercent = sanitized.weightPercent,
                        referenceMax = sanitized.referenceMax,
                        durationSeconds = sanitized.durationSeconds,
                        restSeconds = sanitized.restSeconds,
                        notes = sanitized.notes,
                        order = sanitized.order,
                        plannedSetReps = sanitized.plannedSetReps,
                        plannedSetLoads = sanitized.plannedSetLoads,
                        setFlags = sanitized.setFlags,
                        isScoreboardVisible = sanitized.isScoreboardVisible,
                        weightWomen = sanitized.weightWomen,
                        weightPercentWomen = sanitized.weightPercentWomen,
                        referenceMaxWomen = sanitized.referenceMaxWomen
                    )
                )
            }

            newWorkoutId
        }
    }

    private suspend fun resolveExercises(
        exercisePayloads: List<WorkoutPayload.ExercisePayload>,
        allowCreate: Boolean,
        customOwnerId: String?,
        database: WodDatabase,
    ): Map<String, ExerciseEntity> {
        val dao = database.workoutDao()
        val resolved = mutableMapOf<String, ExerciseEntity>()
        for (payload in exercisePayloads) {
            val upperId = payload.id.uppercase()
            val existing = dao.findExerciseById(upperId) ?: dao.findExerciseById(payload.id)
            if (existing != null) {
                // Keyed in lower case to match the item lookup in importWorkout.
                resolved[payload.id.lowercase()] = existing
                continue
            }
            if (!allowCreate) continue
            // New exercises are stored under the upper-cased id. Unrecognised body-part strings
            // are dropped.
            val newEntity = ExerciseEntity(
                id = upperId,
                name = payload.name,
                bodyParts = payload.bodyParts.mapNotNull { BodyPart.fromRaw(it) },
                equipment = Equipment.fromRaw(payload.equipment),
                category = ExerciseCategory.fromRaw(payload.category),
                kind = ExerciseKind.fromRaw(payload.kind),
                thumbnailSystemImage = payload.thumbnailSystemImage,
                defaultSets = payload.defaultSets,
                defaultReps = payload.defaultReps,
                isCustom = payload.isCustom,
                videoURLString = payload.videoURLString,
                createdBy = if (payload.isCustom) customOwnerId else null
            )
            // A repeated payload id will then be found under upperId inside the same transaction
            // instead of being created twice.
            dao.upsertExercise(newEntity)
            resolved[payload.id.lowercase()] = newEntity
        }
        return resolved
    }

    class TooNewException(val receivedVersion: Int) : IllegalStateException()
}
