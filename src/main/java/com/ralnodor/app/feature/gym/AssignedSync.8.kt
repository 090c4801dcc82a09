package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import app.support.AppHelpers.Companion.isCancellationChain as isCancellation
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.decodeFromString

object AssignedSync {

    /**
     * Realized-effort rows already on the server are adopted into ONLY the local items that still have
     * a real gap ([hasProgress] false) — an item with local progress keeps its own numbers and is left
     * untouched.
     *
     * Matching is by exercise: each server set row carries the [SetRow.itemUid] it was logged for, and
     * locals are indexed by [Link.uidByItemID]. A user who pulled the block twice (two local copies of
     * one exercise) will see BOTH copies fill from the single server set — the local :N index is not
     * part of the join.
     */
    suspend fun pullLogs(userId: String) {
        // Reprobe only links that are neither pulled yet nor broken.
        val tracked = links.filterValues { !it.pulled && !it.broken }.keys.toList()
        if (tracked.isEmpty()) return
        // On a non-cancellation failure, links already updated in this call keep their pulled
        // state and the rest stay tracked.
        try {
            val result = db.from("workout_set_logs").select {
                filter {
                    eq("user_id", userId)
                    // Workout ids are queried lowercase; rows are regrouped by their uppercase id below.
                    isIn("workout_id", tracked.map { it.lowercase() })
                }
            }
            val rows = gymJson.decodeFromString<List<SetRow>>(result.data)
            val byWorkout = rows.groupBy { it.workoutId.uppercase() }
            for (localId in tracked) {
                // A missing workout or link skips without marking pulled, so this id is probed
                // again on the next call.
                val stored = AppContainer.workouts.getWorkoutById(localId) ?: continue
                val link = links[localId] ?: continue
                // Edits go into a copy; the link gets the new map only when it is replaced below.
                val sentCopy = link.sent.toMutableMap()
                val updatedItems = stored.items.mapNotNull { entity ->
                    if (entity.item.hasProgress()) return@mapNotNull null // local progress keeps its own numbers
                    val uid = link.uidByItemID[entity.item.id] ?: return@mapNotNull null
                    val mine = byWorkout[localId].orEmpty()
                        .filter { row -> uid in row.itemUid }
                    if (mine.isEmpty()) return@mapNotNull null
                    // The set count grows to cover every server row but never drops below the local count.
                    val width = maxOf(entity.item.sets, mine.maxOf { it.setIndex } + 1)
                    val weights = MutableList(width) { 0.0 }
                    val reps = MutableList(width) { 0 }
                    val leftWeights = MutableList(width) { 0.0 }
                    val rightWeights = MutableList(width) { 0.0 }
                    for (row in mine) {
                        // Rows outside 0 until width are ignored; side loads fill their own columns.
                        if (row.setIndex in 0 until width) {
                            val load = row.load?.toDouble()
                            weights[row.setIndex] = when {
                                load == null -> 0.0
                                // A negative load is stored as 0.0, the same as a missing load.
                                load > 0 -> load
                                load == 0.0 -> -1.0 // zero load is stored as the -1.0 sentinel
                                else -> 0.0
                            }
                            reps[row.setIndex] = row.reps ?: 0
                            leftWeights[row.setIndex] = row.leftLoad ?: 0.0
                            rightWeights[row.setIndex] = row.rightLoad ?: 0.0
                        }
                    }
                    val adoptsSides = mine.any { it.leftLoad != null || it.rightLoad != null }
                    // Any per-side server row switches the item to per-side logging with the server's
                    // left/right loads; otherwise the local side values are kept.
                    val onEffectiveBilateral = if (adoptsSides) true else entity.item.logsEachSide
                    val adoptedLeft = if (adoptsSides) leftWeights else entity.item.completedLeftWeights
                    val adoptedRight = if (adoptsSides) rightWeights else entity.item.completedRightWeights
                    // Each adopted server set is recorded in the sent map with its signature.
                    entity.item.copy(
                        sets = width,
                        completedWeights = weights,
                        completedReps = reps,
                        completedLeftWeights = adoptedLeft,
                        completedRightWeights = adoptedRight,
                        logsEachSide = onEffectiveBilateral
                    ).also {
                        for (row in mine) {
                            // For a uid "abc" and set 2, the key is "ABC:2".
                            sentCopy[uid.uppercase() + ":" + row.setIndex] = row.signature
                        }
                    }
                }
                // All adopted items of one workout are written in a single call, and nothing is
                // written when none qualify.
                if (updatedItems.isNotEmpty()) AppContainer.workouts.db.relationLoader().insertItems(updatedItems)
                // The link is marked pulled even when no item was adopted, so the filter above
                // stops reprobing it.
                links[localId] = link.copy(pulled = true, sent = sentCopy)
            }
        } catch (error: Throwable) {
            // Cancellation, directly or through the cause, propagates; other failures are dropped.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && isCancellation(cause)) throw error
        }
    }

}
