package com.ralnodor.app.feature.program.draft

import app.data2.WorkoutFull as WorkoutWithDetails
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.model.blocks
import com.ralnodor.app.data.model.withBlocks
import com.ralnodor.app.data.repo.WorkoutRepository
import util.randomUuid

/**
 * Edit write-back: mutate the original row in place so it keeps its id.
 *
 * Draft groups and items are matched to the originals through [sourceIDs]:
 * matched ones are updated in place, unmatched ones are created under
 * [originalID]. Each item's group is resolved at the **group** level, so it
 * points at the group the user actually put it under. Original items and
 * superset groups missing from the draft are deleted. Returns null when the
 * original workout no longer exists.
 */
suspend fun writeBackEdits(
    repo: WorkoutRepository,
    originalID: String,
    shadow: WorkoutWithDetails,
    sourceIDs: Map<String, String>
): String? {
    val original = repo.getWorkoutById(originalID) ?: return null
    // Only date, title, notes, clientTag, blocks and updatedAt come from the draft. The id and
    // every other workout field keep the original's values.
    val workout = original.workout.copy(
        date = shadow.workout.date,
        title = shadow.workout.title,
        notes = shadow.workout.notes,
        clientTag = shadow.workout.clientTag,
        updatedAt = System.currentTimeMillis()
    ).withBlocks(shadow.workout.blocks)

    val originalGroups = original.supersetGroups.associateBy { it.id }
    val originalItems = original.items.associateBy { it.item.id }

    // Filled before items are built so each item's groupID can be translated to the saved group
    // id.
    val draftToOriginalGroup = mutableMapOf<String, String>()
    val groups = shadow.supersetGroups.map { group ->
        val source = sourceIDs[group.id]?.let { originalGroups[it] }
        if (source != null) {
            draftToOriginalGroup[group.id] = source.id
            source.copy(order = group.order, blockID = group.blockID)
        } else {
            SupersetGroupEntity(
                workoutId = originalID, order = group.order, blockID = group.blockID
            ).also { draftToOriginalGroup[group.id] = it.id }
        }
    }
    val savedGroupIDs = groups.map { it.id }.toSet()

    val plan = shadow.items.map { detail ->
        val draft = detail.item
        // An item whose draft group has no entry here gets a null groupID.
        val owner = draft.groupID?.let { draftToOriginalGroup[it] }
        val origin = sourceIDs[draft.id]?.let { originalItems[it]?.item }
        if (origin != null) {
            origin.copy(
                exerciseId = draft.exerciseId,
                section = draft.section,
                order = draft.order,
                sets = draft.sets,
                reps = draft.reps,
                repsTop = draft.repsTop,
                weight = draft.weight,
                weightPercent = draft.weightPercent,
                weightUnit = draft.weightUnit,
                weightMode = draft.weightMode,
                repsMode = draft.repsMode,
                durationSeconds = draft.durationSeconds,
                notes = draft.notes,
                groupID = owner,
                blockID = draft.blockID,
                restSeconds = draft.restSeconds,
                plannedSetReps = draft.plannedSetReps,
                plannedSetLoads = draft.plannedSetLoads,
                exerciseNameSnapshot = draft.exerciseNameSnapshot,
                videoURLString = draft.videoURLString,
                weightWomen = draft.weightWomen
            )
        } else {
            // A fresh id keeps a new item from colliding with an original row.
            draft.copy(id = randomUuid(), workoutId = originalID, groupID = owner)
        }
    }

    val keptIDs = plan.map { it.id }.toSet()
    // Example: original items A, B and C, with draft items sourced from A and C plus one new item.
    // Only B is deleted.
    val removed = original.items
        .map { it.item.id }
        .filterNot { it in keptIDs }
    if (removed.isNotEmpty()) repo.deleteItems(removed)
    // Matched groups keep their original id, so only groups the draft dropped are deleted.
    original.supersetGroups.forEach { group ->
        if (group.id !in savedGroupIDs) repo.deleteGroup(group.id)
    }

    repo.saveFull(workout, plan, groups)
    return originalID
}
