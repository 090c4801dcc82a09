package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.parseBlockScores
import errors.ErrorChecks
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.AppHelpers

// This file shows part of the object AssignedSync; its other parts hold the rest.
// This part sends scores to the gym, for one workout or for all linked ones.
// Used here, declared in other parts:
//   suspend fun adopt(userId: String)
//   suspend fun buildTagIndex(): Map<String, String>
//   fun isLinked(workoutId: String): Boolean
//   fun save()
//   fun findMatchingWorkoutIds(workout: WorkoutEntity): List<String>
//   suspend fun uploadBlockScores(map: Map<String, String>, workoutId: String, userId: String): Boolean
//   suspend fun sendBlockScores(workout: WorkoutEntity, workoutId: String, userId: String)
//   suspend fun sendCoachScores(userId: String)
object AssignedSync {

    // MARK: - State

    private val syncMutex = Mutex()

    private var links = mutableMapOf<String, Link>()
    private var scoreCache = mutableMapOf<String, String>()
    private var currentUserId: String? = null

    suspend fun sendScores(workoutId: String) {
        val userId = GymAccount.currentUserId() ?: return
        if (GymAccount.extendedColumnsSupported != true) return
        if (currentUserId == null) adopt(userId)
        val id = workoutId.uppercase()
        // An unlinked workout is only loaded when it matches some gym workout. A null here with a
        // link means the linked path.
        val ws = if (isLinked(id)) null
        else run ws@{
            val w = AppContainer.workouts.getWorkoutById(id) ?: return@ws null
            if (findMatchingWorkoutIds(w.workout).isEmpty()) return@ws null
            w
        }
        if (!isLinked(id) && ws == null) return

        syncMutex.withLock {
            try {
                if (ws != null) {
                    val idx = buildTagIndex()
                    for (mid in findMatchingWorkoutIds(ws.workout)) {
                        // Sends only to matching gym workouts whose tag index entry contains this
                        // workout's id.
                        if (AppHelpers.containsString(idx[mid.uppercase()] ?: "", ws.workout.id)) {
                            sendBlockScores(ws.workout, mid, userId)
                        }
                    }
                } else {
                    sendScores(userId, id)
                }
                // Skipped when a send throws.
                save()
            } catch (error: Throwable) {
                // Cancellation goes on up; other failures are dropped.
                if (error is CancellationException) throw error
                val cause = error.cause
                // A non-cancellation failure is rethrown only when it wraps a different cause that
                // ErrorChecks.shouldPropagate accepts.
                if (cause != null && cause !== error && ErrorChecks.shouldPropagate(cause)) throw error
            }
        }
    }

    /** Pushes the scores of every linked workout whose scores changed since they were last sent. */
    suspend fun sendScores(userId: String, only: String?) {
        // Iterates a copy because links is written inside the loop.
        for ((id, l) in links.toMap()) {
            if (l.broken) continue
            if (only != null && only != id) continue
            val w = AppContainer.workouts.getWorkoutById(id) ?: continue
            val scores = w.workout.blockScoresJSON
            if (scores == l.scoresSent.orEmpty()) continue
            val blocks = parseBlockScores(w.workout)
            // scoresSent moves only after a successful upload, so a failed workout is retried on
            // the next call. The entry is re-read because the upload suspends.
            if (uploadBlockScores(blocks, id, userId)) links[id] = (links[id] ?: l).copy(scoresSent = scores)
        }
        // Coach scores only go out on a full sync.
        if (only == null) sendCoachScores(userId)
    }
}
