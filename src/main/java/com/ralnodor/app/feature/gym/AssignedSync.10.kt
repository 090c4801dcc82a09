package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.isFinished
import com.ralnodor.app.data.model.isSkippedOnly
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import app.support.AppHelpers

// This file is an excerpt of the AssignedSync object. It holds the part that
// pushes each linked workout's progress to the server and records the outcome.
// Members used here, declared in other parts:
//   fun getPostgrest(): Postgrest
//   fun hasAnyProgress(workout: WorkoutWithDetails): Boolean
//   fun isConstraintViolation(e: Throwable): Boolean
object AssignedSync {

    private var currentUserId: String? = null
    private val syncMutex = Mutex()
    private val links = mutableMapOf<String, Link>()
    private val scoreCache = mutableMapOf<String, List<ScoreDTO>>()

    private suspend fun sendProgress(userId: String) {
        for ((workoutID, link) in links.toMap()) {
            if (link.broken) continue
            val workoutRepository = AppContainer.workouts
            val workout = workoutRepository.getWorkoutById(workoutID) ?: continue
            val items = workout.items
            val hasProgress = workout.workout.startedAt != null
                || hasAnyProgress(workout)
                || items.any { it.item.isSkipped }
            if (!hasProgress) continue

            val finishedAt: String? = if (isFinished(workout)) {
                link.finishedAt ?: Instant.ofEpochMilli(workout.workout.finishedAt ?: System.currentTimeMillis()).toString()
            } else {
                null
            }

            val doneUIDs = items.filter { it.item.isCompleted }
                .mapNotNull { link.uidByItemID[it.item.id]?.lowercase() }
                .sorted()
            val skippedUIDs = items.filter { it.item.isSkippedOnly }
                .mapNotNull { link.uidByItemID[it.item.id]?.lowercase() }
                .sorted()
            val signature = "${workout.workout.startedAt ?: 0}|${finishedAt != null}|${link.seenRevision}|${doneUIDs.joinToString(",")}|${skippedUIDs.joinToString(",")}"
            if (signature == link.progressSent) continue

            try {
                getPostgrest().from("published_workout_progress").upsert<JsonObject>(
                    listOf(
                        buildJsonObject {
                            put("workout_id", workoutID.lowercase())
                            put("user_id", userId)
                            put("started_at", Instant.ofEpochMilli(workout.workout.startedAt ?: System.currentTimeMillis()).toString())
                            put("finished_at", finishedAt)
                            put("seen_revision", link.seenRevision)
                            putJsonArray("done_item_uids") {
                                doneUIDs.forEach { add(it) }
                            }
                            putJsonArray("skipped_item_uids") {
                                skippedUIDs.forEach { add(it) }
                            }
                            put("client_updated_at", Instant.now().toString())
                        },
                    ),
                ) {
                    onConflict = "workout_id,user_id"
                }
                links[workoutID] = link.copy(progressSent = signature, finishedAt = finishedAt)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null && cause !== error && AppHelpers.isCancellation(cause)) {
                    throw error
                }
                // Record the signature so the same rejected progress is not sent again.
                if (isConstraintViolation(error)) {
                    links[workoutID] = link.copy(progressSent = signature)
                }
            }
        }
    }
}
