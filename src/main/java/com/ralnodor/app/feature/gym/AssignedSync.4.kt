package com.ralnodor.app.feature.gym

import com.ralnodor.app.data.model.BlockScore
import io.github.jan.supabase.postgrest.query.Columns
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.isCancellation

object AssignedSync {

    private val syncMutex = Mutex()

    private var currentUserId: String? = null
    private var links: MutableMap<String, Link> = mutableMapOf()
    private var scoreCache: MutableMap<String, Pending> = mutableMapOf()
    private var coachScoresSent: MutableMap<String, String> = mutableMapOf()

    /**
     * Upserts one `workout_block_scores` row per scored block, then deletes the remote rows of
     * blocks that no longer have a local score. Replaying only overwrites, as rows upsert on
     * (workout_id, user_id, block_id).
     *
     * Returns true on success. Cancellation is rethrown; any other failure yields
     * [isConstraintViolation] of the error.
     */
    suspend fun upload(
        scores: Map<String, BlockScore>,
        workoutId: String,
        userId: String,
    ): Boolean {
        try {
            // An empty map skips the upsert but still runs the cleanup below, so every remote row
            // for this workout and user counts as stale and is deleted.
            if (scores.isNotEmpty()) {
                val now = Instant.now().toString()
                val rows = scores.map { (blockId, score) ->
                    buildJsonObject {
                        // workout_id and block_id are lowercased here and in every filter so the
                        // conflict key and the lookups match. user_id is used as given.
                        put("workout_id", workoutId.lowercase())
                        put("user_id", userId)
                        put("block_id", blockId.lowercase())
                        put("kind", score.kind.serverValue)
                        put("primary_value", score.primary)
                        put("extra", score.extra)
                        put("load_unit", score.loadUnit)
                        put("scaled", score.scaled)
                        put("logged_at", score.loggedAt)
                        // All rows in one batch share a single timestamp.
                        put("client_updated_at", now)
                    }
                }
                getPostgrest().from("workout_block_scores").upsert(JsonArray(rows)) {
                    onConflict = "workout_id,user_id,block_id"
                }
            }

            // Remote rows whose block no longer has a local score were cleared, so they get deleted.
            val result = getPostgrest().from("workout_block_scores")
                .select(Columns.list("block_id")) {
                    filter {
                        eq("workout_id", workoutId.lowercase())
                        eq("user_id", userId)
                    }
                }
            val remoteRows = gymJson.decodeFromString<List<BlockIdRow>>(result.data)
            val localBlockIds = scores.keys.map { it.lowercase() }.toSet()
            val stale = remoteRows
                .map { it.blockId }
                .filter { it.lowercase() !in localBlockIds }
            if (stale.isNotEmpty()) {
                getPostgrest().from("workout_block_scores").delete {
                    filter {
                        eq("workout_id", workoutId.lowercase())
                        eq("user_id", userId)
                        isIn("block_id", stale)
                    }
                }
            }
            return true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val cause = e.cause
            // A wrapped cancellation is rethrown too. The identity check skips errors that list
            // themselves as their own cause.
            if (cause != null && cause !== e && isCancellation(cause)) throw e
            return isConstraintViolation(e)
        }
    }

    suspend fun adopt(userId: String) {
        // Re-adopting the current user keeps the in-memory maps and flushes nothing.
        if (currentUserId == userId) return
        // Flushes before the fields switch, so the previous user's state is still the one loaded.
        flushBestEffort()
        currentUserId = userId
        // Read the persisted state on the IO dispatcher.
        val stored = withContext(Dispatchers.IO) { storedFile(userId) }
        // With no stored file, all three maps start empty.
        links = stored?.links?.toMutableMap() ?: mutableMapOf()
        scoreCache = stored?.outbox?.toMutableMap() ?: mutableMapOf()
        coachScoresSent = stored?.coachScoresSent?.toMutableMap() ?: mutableMapOf()
    }

}
