package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.sideWeights
import kotlinx.coroutines.sync.Mutex
import retry.RetryPolicy
import java.time.Instant
import java.util.concurrent.CancellationException

object AssignedSync {
    val syncMutex = Mutex()
    var currentUserId: String? = null

    var links: MutableMap<String, Link> = mutableMapOf()
    var scoreCache: MutableMap<String, Pending> = mutableMapOf()

    // Queues local changes, sends them to the gym and saves the sync state.
    // Skipped when no user is signed in or another push is already running.
    suspend fun pushChanges() {
        val userId = currentUserId ?: return
        if (links.isEmpty() && GymAccount.loadedState().gyms.isEmpty()) return
        if (GymAccount.extendedColumnsSupported != true) return
        if (!syncMutex.tryLock()) return
        try {
            queueChanges(userId, null)
            flushPending(userId)
            sendProgress(userId)
            syncWorkout(userId)
            save()
        } catch (error: Throwable) {
            // Cancellation is passed on; any other failure is left for the next push.
            if (error is CancellationException) throw error
            val cause = error.cause
            // A wrapper whose cause chain is a cancellation is rethrown like a direct
            // cancellation.
            if (cause != null && cause !== error && RetryPolicy.isCancellationChain(cause)) throw error
        } finally {
            syncMutex.unlock()
        }
    }

    // Compares each linked workout with what was last sent and queues the set rows and notes
    // that were added, changed or removed. When onlyKey is given, only that link is checked.
    suspend fun queueChanges(
        userId: String,
        onlyKey: String?,
    ) {
        // Iterates over a snapshot because links[key] is reassigned at the end of each pass.
        for ((key, link) in links.toMap()) {
            if (link.broken || onlyKey != null && onlyKey != key) continue
            val workout = AppContainer.workoutRepository().findAssignedWorkout(key) ?: continue

            val rows = LinkedHashMap<String, SetRow>()
            val items = workout.items
            for (entry in items) {
                val itemUid = link.uidByItemID[entry.item.id] ?: continue
                val exercise = entry.exercise
                val exerciseId = exercise?.id
                val exerciseName = exercise?.name
                val appliedRevision = link.appliedRevision
                val item = entry.item
                val setCount = getProgressLength(item)
                val setRows: List<SetRow> = if (setCount == 0) {
                    emptyList()
                } else {
                    // All sets of one item share this timestamp.
                    val completedAt = Instant.now().toString()
                    (0 until setCount).mapNotNull { index ->
                        val weight = item.completedWeights.getOrNull(index) ?: 0.0
                        val reps = item.completedReps.getOrNull(index) ?: 0
                        // A weight of -1 marks a bodyweight set.
                        val bodyweight = weight == -1.0
                        // A set with no weight, no bodyweight flag and zero reps is skipped.
                        // Weight -1 with 0 reps still yields a row with weight 0.0 and null reps.
                        if (weight <= 0.0 && !bodyweight && reps == 0) {
                            null
                        } else {
                            val sides = sideWeights(item, index)
                            SetRow(
                                key.lowercase(),
                                userId,
                                itemUid.lowercase(),
                                index,
                                (exerciseId ?: itemUid).lowercase(),
                                exerciseName ?: item.exerciseNameSnapshot ?: "Exercise",
                                if (reps != 0) reps else null,
                                if (weight > 0.0) weight else if (bodyweight) 0.0 else null,
                                if (weight > 0.0 || bodyweight) item.weightUnit else null,
                                if (getRepsMode(item) == RepsMode.Time) item.durationSeconds else null,
                                true,
                                appliedRevision,
                                completedAt,
                                if (weight > 0.0 && sides != null) sides.first else null,
                                if (weight > 0.0 && sides != null) sides.second else null,
                            )
                        }
                    }
                }
                for (row in setRows) {
                    // The key is the upper-cased item uid, a colon and the set index, such as
                    // "ABC:2". The deletion pass below needs exactly one colon in it.
                    rows[itemUid.uppercase() + ":" + row.setIndex] = row
                }
            }

            val sent = link.sent.toMutableMap()
            for ((rowKey, row) in rows) {
                // The sent map is updated as soon as a row is queued, not after the gym accepts
                // it, so an unchanged row is queued only once.
                if (sent[rowKey] != row.signature) {
                    // A later change to the same set replaces any pending entry still waiting
                    // under this key.
                    scoreCache["$key:$rowKey"] = Pending(row = row)
                    sent[rowKey] = row.signature
                }
            }
            // Sets that were sent before but no longer exist locally are queued for deletion.
            for (sentKey in sent.keys.toList()) {
                if (!rows.containsKey(sentKey)) {
                    val parts = sentKey.split(":")
                    val setIndex = parts.getOrNull(1)?.toIntOrNull()
                    if (parts.size == 2 && setIndex != null) {
                        scoreCache["$key:$sentKey"] = Pending(
                            cwDelete = key.lowercase(),
                            coachItemUidDelete = parts[0].lowercase(),
                            setIndexDelete = setIndex,
                        )
                    }
                    // A key that can't be parsed is still dropped from the sent map, so it is
                    // never retried.
                    sent.remove(sentKey)
                }
            }

            val notesSent = link.notesSent.toMutableMap()
            // Notes are compared only after notesPulled is set; until then notesSent is left
            // unchanged.
            if (link.notesPulled) {
                val completedAt = Instant.now().toString()
                for (entry in items) {
                    val itemUid = link.uidByItemID[entry.item.id]?.uppercase() ?: continue
                    val item = entry.item
                    // The 500-character cap is applied before comparing, so edits past that length
                    // queue nothing.
                    val note = item.memberNote.trim().take(500)
                    // A note never sent counts as empty, so a blank note with no earlier send
                    // queues nothing.
                    if (note == (notesSent[itemUid] ?: "")) continue
                    val noteKey = "$key:note:$itemUid"
                    if (note.isEmpty()) {
                        scoreCache[noteKey] = Pending(
                            cwDelete = key.lowercase(),
                            coachItemUidDelete = itemUid.lowercase(),
                            deleteNote = true,
                        )
                        notesSent.remove(itemUid)
                        continue
                    }
                    val exercise = entry.exercise
                    val exerciseId = (exercise?.id ?: itemUid).lowercase()
                    val exerciseName = (exercise?.name ?: item.exerciseNameSnapshot ?: "Exercise")
                        .take(200)
                        .ifBlank { "Exercise" }
                    val row = NoteRow(
                        key.lowercase(),
                        userId,
                        itemUid.lowercase(),
                        exerciseId,
                        exerciseName,
                        note,
                        completedAt,
                    )
                    scoreCache[noteKey] = Pending(noteRow = row)
                    notesSent[itemUid] = note
                }
            }

            // Stores a copy carrying the updated sent maps, replacing the link read at the start.
            links[key] = link.copy(sent = sent, notesSent = notesSent)
        }
    }
}
