package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WorkoutItemEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retry.RetryPolicy

object AssignedSync {
    private val syncMutex = Mutex()

    var currentUserId: String? = null
    var links: MutableMap<String, Link> = mutableMapOf()


    /** Pulls own member notes for linked items and writes any not yet on the device. */
    suspend fun pullNotes(userId: String) {
        // Broken links and links whose notes were already pulled are skipped, so each workout is
        // normally fetched only once.
        val pending = links.filterValues { !it.notesPulled && !it.broken }
        val ids = pending.keys.toList()
        if (ids.isEmpty()) return
        try {
            val postgrest = getPostgrest()
            val result = postgrest["workout_item_notes"].select {
                filter {
                    eq("user_id", userId)
                    isIn("workout_id", ids.map { it.lowercase() })
                }
            }
            val rows = GymJson.json.decodeFromString<List<NoteRow>>(result.data)
            // Regrouping by uppercase id lets rows match the link keys whatever case the server
            // returns.
            val byWorkout = rows.groupBy { it.workoutId.uppercase() }
            for (workoutId in ids) {
                // A workout missing on the device leaves its link unpulled, so a later call
                // retries it.
                val workout = AppContainer.workouts.getWorkoutById(workoutId) ?: continue
                var link = links[workoutId] ?: continue
                val noted = link.notesSent.toMutableMap()
                val toUpdate = mutableListOf<WorkoutItemEntity>()
                for (record in workout.items) {
                    val uid = link.uidByItemID[record.item.id] ?: continue
                    val row = byWorkout[workoutId].orEmpty().firstOrNull {
                        it.itemUid.equals(uid, ignoreCase = true)
                    } ?: continue
                    val note = row.note.trim()
                    if (note.isEmpty()) continue
                    // Only blank local notes are filled, so notes typed on the device are never
                    // overwritten, but the server note is still recorded in notesSent.
                    if (record.item.memberNote.isBlank()) {
                        toUpdate += record.item.copy(memberNote = note)
                    }
                    noted[uid.uppercase()] = note
                }
                if (toUpdate.isNotEmpty()) {
                    AppContainer.workouts.saveItems(toUpdate)
                }
                link = link.copy(notesSent = noted, notesPulled = true)
                links[workoutId] = link
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other failure is dropped, leaving notesPulled false
            // for a later retry.
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause != e && RetryPolicy.isCancellationError(cause)) throw e
        }
    }

    /** Sends pending changes of a linked workout, one sync at a time. */
    suspend fun push(workoutId: String) {
        val userId = currentUserId ?: return
        val id = workoutId.uppercase()
        if (!isLinked(id)) return
        // A null (unknown) support flag also skips the push.
        if (GymAccount.extendedColumnsSupported != true) return
        // The mutex keeps concurrent pushes from interleaving these steps.
        syncMutex.withLock {
            try {
                queueChanges(userId, id)
                flushPending(userId)
                sendProgress(userId)
                syncWorkout(userId)
                save()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val cause = e.cause
                if (cause != null && cause != e && RetryPolicy.isCancellationError(cause)) throw e
            }
        }
    }

}
