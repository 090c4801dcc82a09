package com.ralnodor.app.data.payload

import androidx.room.withTransaction
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScoreKind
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
    ): String = db.withTransaction {
        // Stamp each new exercise's author with the workout sender (`sentByName`).
        val exByID = resolveExercises(payload.exercises, addNewExercisesToLibrary, sentByName, db)

        val dao = db.supersetGroupDao()

        // Keep the published id only if no local workout already uses it.
        val reusedId = publishedID?.takeIf { dao.getWorkout(it) == null }

        /**
         * One timestamp serves as both createdAt and updatedAt, so they start equal.
         */
        val now = System.currentTimeMillis()

        // Carry the sender's block structure through to the local copy.
        val blocks = (payload.blocks ?: emptyList())
            .sortedBy { it.order }
            .map { b -> WorkoutBlock(id = b.id, name = b.name, scoreKind = BlockScoreKind.fromRaw(b.scoreKind)) }
        val workout = WorkoutEntity(
            id = reusedId ?: UUID.randomUUID().toString(), dateEpochDay = on.toEpochDay(), title = payload.title,
            notes = payload.notes, isImported = true,
            sentByName = sentByName, sentFromGymName = sentFromGymName, createdAt = now, updatedAt = now,
        ).withBlocks(blocks)

        // Recreate superset groups, then remap items to them.
        val groupIdMap = mutableMapOf<String, String>()
        val groups = payload.supersetGroups.map { g ->
            val newId = if (reusedId != null) {
                // Falls back to a fresh UUID when a_2.z yields null.
                a_2.z("group", reusedId, g.id) ?: UUID.randomUUID().toString()
            } else {
                UUID.randomUUID().toString()
            }
            // Keys are lowercased, and item group ids are lowercased the same way below, so the
            // match ignores case. A repeated group id keeps only the last mapping. An item whose
            // group id matches no group gets a null supersetGroupId.
            groupIdMap[g.id.lowercase()] = newId
            SupersetGroupEntity(id = newId, workoutId = workout.id, index = g.order, blockId = g.blockID)
        }

        /**
         * Any section other than "warmup" is stored as "main". An unknown exercise id leaves
         * exerciseId null. A weightWomen of zero or less is stored as null.
         */
        val items = payload.items.map { srcRaw ->
            val src = sanitizeItem(srcRaw)
            val itemUid = src.uid
            // A derived id needs both a kept published id and an item uid. Otherwise the item gets
            // a fresh UUID.
            WorkoutItemEntity(
                id = if (reusedId != null && itemUid != null) a_2.z("item", reusedId, itemUid)
                else UUID.randomUUID().toString(),
                workoutId = workout.id,
                exerciseId = exByID[src.exerciseID.lowercase()]?.id,
                section = if (src.section == "warmup") "warmup" else "main",
                index = src.order, sets = src.sets, reps = src.reps, repsTop = src.repsTop,
                weight = src.weight, weightPct = src.weightPercent, weightUnit = src.weightUnit,
                weightMode = src.weightMode ?: "weighted", repsMode = src.repsMode ?: "reps",
                durationSeconds = src.durationSeconds, notes = src.notes,
                supersetGroupId = src.groupID?.let { groupIdMap[it.lowercase()] },
                blockId = src.blockID, restSeconds = src.restSeconds,
                plannedSetReps = src.plannedSetReps ?: emptyList(),
                plannedSetLoads = src.plannedSetLoads ?: emptyList(),
                snapshotName = src.exerciseName, snapshotVideoUrl = src.videoURLString,
                weightWomen = src.weightWomen?.takeIf { it > 0.0 },
            )
        }

        /**
         * The workout row goes in before groups and items, which carry its id. All three inserts
         * run inside withTransaction, so a failure in any of them rolls back the whole import.
         */
        dao.insertWorkout(workout)
        dao.insertSupersetGroups(groups)
        dao.insertItems(items)
        workout.id
    }
}
