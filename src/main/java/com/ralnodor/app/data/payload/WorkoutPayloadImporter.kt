/*
 * Imports a shared workout payload into the Room database. It rejects payloads newer than version
 * 1, resolves or creates the referenced exercises, then writes the workout, its superset groups
 * and its sanitized items in one transaction. resolveExercises returns a map keyed by lower-cased
 * payload exercise id, which both import paths use to link each item to a local exercise. The
 * first import overload keeps blocks, groups and published-id-derived row ids. The second writes
 * only the workout and its items.
 */
package com.ralnodor.app.data.payload

import androidx.room.withTransaction
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.data.model.withBlocks
import io.sentry.config.a_2
import java.time.LocalDate
import java.util.UUID

/**
 * Inserts an incoming workout payload into the local library. With a published id that is not yet
 * stored locally, the workout keeps that id and its groups and items get ids derived from it;
 * otherwise every row gets a fresh local UUID.
 */
object WorkoutPayloadImporter {

    /** Thrown for a payload that needs a newer app version. */
    class TooNewException(val version: Int) :
        Exception("This workout needs a newer version of RalnoDor. Update the app to open it.")

    /**
     * Insert `payload` into the library on `on` in one transaction. [addNewExercisesToLibrary] is passed on
     * to exercise resolution. Returns the new workout id. [sentByName] tags the workout-wide "Sent by …"
     * byline; [sentFromGymName] tags the workout-wide "Sent from …" provenance.
     */
    suspend fun importWorkout(
        payload: WorkoutPayload, addNewExercisesToLibrary: Boolean, sentByName: String?, db: WodDatabase,
        on: LocalDate = LocalDate.now(), sentFromGymName: String? = null, publishedID: String? = null,
    ): String {
        /**
         * Payloads above version 1 are rejected before the transaction opens, so nothing is
         * written; version 0 or a negative version passes.
         */
        if (payload.payloadVersion > 1) {
            throw TooNewException(payload.payloadVersion)
        }
        /**
         * Exercise creation runs inside the same transaction, so an exception later in the block
         * also rolls back any exercises added here.
         */
        return db.withTransaction {
        // Stamp each new exercise's author with the workout sender (`sentByName`).
        val exByID = resolveExercises(payload.exercises, addNewExercisesToLibrary, sentByName, db)

        val dao = db.workoutDao()

        // Keep the published id only if no local workout already uses it.
        val reusedId = publishedID?.takeIf { dao.getWorkoutWithItems(it) == null }

        // createdAt and updatedAt share one timestamp, so a fresh import reads as never edited.
        val now = System.currentTimeMillis()

        // Carry the sender's block structure through to the local copy.
        val blocks = (payload.blocks ?: emptyList())
            .sortedBy { it.order }
            .map { b -> WorkoutBlock(blockId = b.id, name = b.name, scoreKind = BlockScoreKind.fromRaw(b.scoreKind)) }
        // A null payload.blocks gives a workout with no blocks. Otherwise blocks are kept in
        // ascending order of their order field.
        val workout = WorkoutEntity(
            id = reusedId ?: UUID.randomUUID().toString(), date = on.toEpochDay(), title = payload.title,
            notes = payload.notes,
            sentByName = sentByName, sentFromGymName = sentFromGymName, createdAt = now, updatedAt = now, isSaved = true,
        ).withBlocks(blocks)

        // Recreate superset groups, then remap items to them.
        val groupIdMap = mutableMapOf<String, String>()
        // groupIdMap is keyed by the lower-cased payload group id, so an item's groupID matches
        // regardless of case. If two groups share an id, the later one's new id wins in the map.
        val groups = payload.supersetGroups.map { g ->
            val newId = if (reusedId != null) {
                // When the call on this line returns null, the group gets a random UUID, just as
                // it would without a reused id.
                a_2.z("group", reusedId, g.id) ?: UUID.randomUUID().toString()
            } else {
                UUID.randomUUID().toString()
            }
            groupIdMap[g.id.lowercase()] = newId
            SupersetGroupEntity(id = newId, workoutId = workout.id, order = g.order, blockID = g.blockID)
        }

        // An item with no uid gets a random id even when the published id is reused.
        val items = payload.items.map { srcRaw ->
            val src = sanitizeItem(srcRaw)
            val itemUid = src.uid
            // exerciseId is null when the exercise was neither found nor created, for example with
            // addNewExercisesToLibrary false; the name snapshot still labels the item. Any section
            // other than "warmup" becomes "main". A weightWomen of zero or less is stored as null.
            WorkoutItemEntity(
                id = if (reusedId != null && itemUid != null) a_2.z("item", reusedId, itemUid) ?: UUID.randomUUID().toString()
                else UUID.randomUUID().toString(),
                workoutId = workout.id,
                exerciseId = exByID[src.exerciseID.lowercase()]?.id,
                section = if (src.section == "warmup") "warmup" else "main",
                order = src.order, sets = src.sets, reps = src.reps, repsTop = src.repsTop,
                weight = src.weight, weightPercent = src.weightPercent, weightUnit = src.weightUnit,
                weightMode = src.weightMode ?: "weighted", repsMode = src.repsMode ?: "reps",
                durationSeconds = src.durationSeconds, notes = src.notes,
                groupID = src.groupID?.let { groupIdMap[it.lowercase()] },
                blockID = src.blockID, restSeconds = src.restSeconds,
                plannedSetReps = src.plannedSetReps ?: emptyList(),
                plannedSetLoads = src.plannedSetLoads ?: emptyList(),
                exerciseNameSnapshot = src.exerciseName, videoURLString = src.videoURLString,
                weightWomen = src.weightWomen?.takeIf { it > 0.0 },
            )
        }

        // The workout row is written before the groups and items that carry its id.
        dao.upsertWorkout(workout)
        dao.upsertGroups(groups)
        dao.insertItems(items)
        workout.id
        }
    }

    /** Returns the sorted names of the payload's exercises whose ids are not found locally
     *  (neither upper-cased nor as given). */
    suspend fun findNewExerciseNames(payload: WorkoutPayload, database: WodDatabase): List<String> {
        val dao = database.exerciseDao()
        // Lookup order matches resolveExercises, upper-cased id first, so this list names exactly
        // the exercises that resolveExercises would create. Duplicate payload entries appear
        // twice.
        val missing = payload.exercises.filter { dao.findExerciseById(it.id.uppercase()) == null && dao.findExerciseById(it.id) == null }
        return missing.map { it.name }.sorted()
    }

    /** Sanitizes a payload item, clamping all numeric fields to valid bounds. */
    internal fun sanitizeItem(item: WorkoutPayload.ItemPayload): WorkoutPayload.ItemPayload {
        // Only numeric fields change; strings and ids pass through as they are. Example: sets 250
        // becomes 100, reps -7 becomes -1, and durationSeconds 100000 becomes 86400, one day.
        val sets = item.sets.coerceIn(0, 100)
        val reps = item.reps.coerceIn(-1, 9999)
        val repsTop = item.repsTop?.coerceIn(0, 9999)
        val weight = item.weight.sanitizeWeight()
        val weightWomen = item.weightWomen.sanitizeWeight()
        // A NaN or infinite percentage becomes null rather than clamped. A value of 1500.0 becomes
        // 1000.0.
        val weightPercent = item.weightPercent?.takeIf { it.isFinite() }?.coerceIn(0.0, 1000.0)
        val durationSeconds = item.durationSeconds?.coerceIn(0, 86_400)
        val restSeconds = item.restSeconds?.coerceIn(0, 86_400)
        // The planned lists keep at most their first 100 entries, matching the sets cap of 100.
        val plannedSetReps = item.plannedSetReps?.take(100)?.map { it.coerceIn(-1, 9999) }
        // A non-finite load becomes 0.0 instead of being dropped, so each load keeps its position
        // in the list.
        val plannedSetLoads = item.plannedSetLoads?.take(100)?.map {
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
     * Null stays null, NaN or infinity becomes null, and 250000.0 becomes 100000.0.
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
    ): String {
        if (payload.payloadVersion > 1) {
            throw TooNewException(payload.payloadVersion)
        }
        return database.withTransaction {
            val resolvedMap = resolveExercises(payload.exercises, createExercisesIfMissing, customOwnerId, database)

            // The suffix is appended before the blank check. Title "" with no suffix gives
            // "Untitled", and "Legs" with suffix " (copy)" gives "Legs (copy)". clientTag is the
            // empty string when no coach workout is linked.
            val newWorkout = WorkoutEntity(
                    date = date.toEpochDay(),
                    title = (payload.title.let { "$it${nameSuffix ?: ""}" }).ifBlank { "Untitled" },
                    notes = payload.notes,
                    clientTag = linkedCoachWorkoutId ?: "",
                )
            database.workoutDao().upsertWorkout(newWorkout)
            // The id is read from the entity after it is built, since no id is passed here.
            val newWorkoutId = newWorkout.id

            // Unlike the other overload, items here get no groupID or blockID, and blocks and
            // superset groups are not copied.
            payload.items.forEach { itemPayload ->
                val sanitized = sanitizeItem(itemPayload)
                val resolved = resolvedMap[sanitized.exerciseID.lowercase()]
                // The snapshot name prefers the local exercise's name over the payload's, and
                // weightWomen is stored as sanitized even when zero or negative.
                database.workoutDao().upsertItem(
                    com.ralnodor.app.data.db.WorkoutItemEntity(
                        workoutId = newWorkoutId,
                        exerciseId = resolved?.id,
                        exerciseNameSnapshot = resolved?.name ?: sanitized.exerciseName,
                        section = if (sanitized.section == "warmup") "warmup" else "main",
                        sets = sanitized.sets,
                        repsMode = sanitized.repsMode ?: "reps",
                        reps = sanitized.reps,
                        repsTop = sanitized.repsTop,
                        weight = sanitized.weight,
                        weightPercent = sanitized.weightPercent,
                        weightUnit = sanitized.weightUnit,
                        weightMode = sanitized.weightMode ?: "weighted",
                        durationSeconds = sanitized.durationSeconds,
                        restSeconds = sanitized.restSeconds,
                        notes = sanitized.notes,
                        order = sanitized.order,
                        plannedSetReps = sanitized.plannedSetReps ?: emptyList(),
                        plannedSetLoads = sanitized.plannedSetLoads ?: emptyList(),
                        videoURLString = sanitized.videoURLString,
                        weightWomen = sanitized.weightWomen
                    )
                )
            }

            newWorkoutId
        }
    }

    /**
     * Returns exercises keyed by the lower-cased payload id. Exercises that are missing are left
     * out when allowCreate is false.
     */
    suspend fun resolveExercises(
        exercisePayloads: List<WorkoutPayload.ExercisePayload>,
        allowCreate: Boolean,
        customOwnerId: String?,
        database: WodDatabase,
    ): Map<String, ExerciseEntity> {
        val dao = database.exerciseDao()
        val resolved = mutableMapOf<String, ExerciseEntity>()
        for (payload in exercisePayloads) {
            val upperId = payload.id.uppercase()
            // Example: payload id "ab12" tries "AB12" and then "ab12". If neither exists, a new
            // exercise is created with id "AB12" and keyed as "ab12".
            val existing = dao.findExerciseById(upperId) ?: dao.findExerciseById(payload.id)
            if (existing != null) {
                resolved[payload.id.lowercase()] = existing
                continue
            }
            // With creation off, a missing exercise is simply absent from the result, and callers
            // leave its items unlinked.
            if (!allowCreate) continue
            // importedFromName is set from customOwnerId only for custom exercises. The first
            // import passes the sender name here.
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
                importedFromName = if (payload.isCustom) customOwnerId else null
            )
            // A repeated payload id later finds this row through the upper-cased lookup instead of
            // creating it again.
            dao.upsertExercise(newEntity)
            resolved[payload.id.lowercase()] = newEntity
        }
        return resolved
    }
}
