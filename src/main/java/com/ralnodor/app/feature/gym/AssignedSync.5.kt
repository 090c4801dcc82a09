package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.data.model.getBlocks
import com.ralnodor.app.data.model.withBlocks
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import io.sentry.config.a_2
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import app.data2.WorkoutFull

object AssignedSync {

    private var linkMap: MutableMap<String, Link> = mutableMapOf()
    private var cachedScoreMap: Map<String, ScoreSnapshot> = mutableMapOf()
    private val syncMutex = Mutex()

    suspend fun apply(
        workout: GymPublishedWorkout,
        u: WorkoutFull,
        link: Link,
    ): Link? {
        val p = workout.payload
        val workoutID = u.workout.id

        val existingItems = u.items.associateBy { it.item.id }.mapValues { it.value.item }.toMutableMap()

        val payloadItems = p.items.mapNotNull { item ->
            val uid = item.uid ?: return@mapNotNull null
            // Payload items without a uid are skipped. The rest are keyed with a_2.z on the
            // workout id and uid, and lookups into existingItems only hit when that key equals a
            // stored item id.
            a_2.z("item", workoutID, uid) to WorkoutPayloadImporter.sanitizeItem(item)
        }
        // A payload that shares no item with the local workout is not applied
        if (u.items.isNotEmpty() && payloadItems.isNotEmpty()) {
            // When the local workout or the payload has no items, this check is skipped and the
            // payload is applied.
            if (payloadItems.none { it.first in existingItems }) return null
        }
        val uidByItemID = link.uidByItemID.toMutableMap()

        var updatedWorkoutEntity = u.workout
        val payloadBlocks = (p.blocks ?: emptyList()).sortedBy { it.order }.map { block ->
            WorkoutBlock(
                id = block.id,
                name = block.name,
                scoreKind = BlockScoreKind.fromRaw(block.scoreKind),
            )
        }
        val existingBlocks = updatedWorkoutEntity.getBlocks()
        if (existingBlocks != payloadBlocks) {
            updatedWorkoutEntity = updatedWorkoutEntity.withBlocks(payloadBlocks)
        }

        val existingGroups = u.supersetGroups.associateBy { it.id }.toMutableMap()

        // Upsert superset groups
        for (sg in p.supersetGroups) {
            val groupUUID = a_2.z("group", workoutID, sg.id)
            val existing = existingGroups[groupUUID]
            existingGroups[groupUUID] = existing?.copy(order = sg.order, blockId = sg.blockID)
                ?: SupersetGroupEntity(id = groupUUID, workoutId = workoutID, order = sg.order, blockId = sg.blockID)
        }

        // Upsert items; an existing item keeps the fields the payload does not set
        val seenItemIds = mutableSetOf<String>()
        val updatedItems = mutableListOf<WorkoutItemEntity>()

        for ((itemID, item) in payloadItems) {
            seenItemIds += itemID
            val payloadUid = item.uid
            if (payloadUid != null) uidByItemID[itemID] = payloadUid

            val existing = existingItems[itemID]
            val baseItem = existing ?: run {
                // The exercise is looked up by its upper-cased id first, then by the id as given.
                val linkedExerciseId = AppContainer.exercises.db.exerciseDao()
                    .findById(item.exerciseID.uppercase(Locale.ROOT))?.id
                    ?: AppContainer.exercises.db.exerciseDao().findById(item.exerciseID)?.id
                WorkoutItemEntity(
                    id = itemID,
                    workoutId = workoutID,
                    exerciseId = linkedExerciseId,
                    exerciseName = item.exerciseName,
                )
            }
            val mappedItem = baseItem.copy(
                section = if (item.section == "warmup") "warmup" else "main",
                order = item.order,
                sets = maxOf(item.sets, getProgressLength(baseItem)),
                reps = item.reps,
                repsTop = item.repsTop,
                weight = item.weight,
                weightPercent = item.weightPercent,
                weightUnit = item.weightUnit,
                weightMode = item.weightMode,
                repsMode = item.repsMode,
                durationSeconds = item.durationSeconds,
                notes = item.notes,
                groupID = item.groupID?.let { gid -> a_2.z("group", workoutID, gid) },
                blockID = item.blockID,
                restSeconds = item.restSeconds,
                plannedSetReps = item.plannedSetReps ?: emptyList(),
                plannedSetLoads = item.plannedSetLoads ?: emptyList(),
                exerciseName = item.exerciseName,
                videoURLString = item.videoURLString,
                weightWomen = item.weightWomen,
            )

            existingItems[itemID] = mappedItem
            updatedItems += mappedItem
        }

        // This is one past the highest order among ungrouped main items and superset groups.
        // Orders 0–4 plus a group at 5 give 6, and nothing at all gives 0. Items the payload
        // dropped are placed after that.
        val nextOrder = updatedItems.filter { it.section == "main" && it.groupID == null }
            .map { it.order }
            .let { (it + existingGroups.values.map { g -> g.order }).maxOrNull() }
            ?.plus(1) ?: 0
        var nextRemovedOrder = nextOrder
        val itemsToDelete = mutableListOf<String>()
        for (existingItem in u.items.map { it.item }) {
            if (existingItem.id in seenItemIds) continue
            // An item missing from the payload is deleted, and its uid mapping dropped, only if it
            // has no progress and a blank member note. Otherwise it is kept, ungrouped and moved
            // to the end.
            if (!hasProgress(existingItem) && existingItem.memberNote.isBlank()) {
                itemsToDelete += existingItem.id
                uidByItemID.remove(existingItem.id)
                continue
            }
            val prefix = "Removed by coach."
            // The prefix is added only once, so repeated syncs do not stack it.
            val updatedNotes = if (existingItem.notes.contains(prefix)) {
                existingItem.notes
            } else if (existingItem.notes.isNotEmpty()) {
                "$prefix " + existingItem.notes
            } else {
                prefix
            }
            updatedItems += existingItem.copy(
                order = nextRemovedOrder,
                notes = updatedNotes,
                groupID = null,
                blockID = null,
            )
            nextRemovedOrder += 1
        }

        // A group is kept only while some item references it. Retained removed items have groupID
        // null and keep no group alive.
        val referencedGroupIds = updatedItems.mapNotNull { it.groupID }.toSet()
        val groupsToDelete = existingGroups.keys.filter { it !in referencedGroupIds }
        val filteredGroups = existingGroups.values.filter { it.id in referencedGroupIds }

        val payloadTitle = p.title
        updatedWorkoutEntity = updatedWorkoutEntity.copy(
            title = if (payloadTitle.isEmpty()) workout.title else payloadTitle,
            notes = p.notes,
        )

        val schedulePair = updateScheduledDate(
            workout,
            u.copy(workout = updatedWorkoutEntity),
            link.copy(uidByItemID = uidByItemID),
        )
        // A null first value leaves the entity unchanged.
        updatedWorkoutEntity = schedulePair.first ?: updatedWorkoutEntity
        updatedWorkoutEntity = updatedWorkoutEntity.copy(updatedAt = System.currentTimeMillis())

        // Deletes, upserts and the workout update run in one transaction, so the write applies
        // together.
        AppContainer.workouts.transaction {
            itemsToDelete.forEach { itemDao.delete(it) }
            groupsToDelete.forEach { supersetGroupDao.delete(it) }
            updatedItems.forEach { itemDao.upsert(it) }
            supersetGroupDao.upsertAll(filteredGroups)
            upsert(updatedWorkoutEntity)
        }
        return schedulePair.second
    }
}
