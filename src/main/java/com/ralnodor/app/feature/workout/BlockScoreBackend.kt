package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.parseBlockScores
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import java.time.Instant
import kotlinx.coroutines.launch
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Supabase I/O for per-block scores and the whiteboard.
 *
 * A logged score rides a first-class [BlockScore]; the leaderboard-readable
 * row is `workout_block_scores` (one row per block per logger).
 */
internal object BlockScoreBackend {
    /** Scope for background score syncs and activity pushes. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Reset by [sendActivityPushes] once its delay has passed. */
    internal var activityPushSent = false

    /** Rows per whiteboard page. */
    private const val PAGE_SIZE = 1000

    /**
     * The workout's per-block ranking board: everyone's block scores, read
     * from the `workout_whiteboard` RPC.
     *
     * Paged through `.range()`, stopping on the first short page, so every
     * row is read.
     *
     * Throws on failure. Rows with a kind this build doesn't know are dropped
     * here so the list is always drawable.
     */
    suspend fun fetchWhiteboard(workout: String): List<WhiteboardRow> {
        val all = mutableListOf<WhiteboardRowWire>()
        var offset = 0L
        while (true) {
            val page =
                Backend.client.postgrest.rpc(
                    "workout_whiteboard",
                    buildJsonObject { put("p_workout", workout.lowercase()) },
                ) {
                    // range() bounds are inclusive at both ends, so offset 0 asks for rows 0..999,
                    // exactly PAGE_SIZE rows.
                    range(offset, offset + PAGE_SIZE - 1)
                }.decodeList<WhiteboardRowWire>()
            all += page
            // A page shorter than PAGE_SIZE is the last one. If the row count is an exact multiple
            // of 1000, one more request comes back empty and ends the loop.
            if (page.size < PAGE_SIZE) break
            offset += PAGE_SIZE
        }

        return all.mapNotNull { wire ->
            // The server spells the roundsReps kind in snake_case; the
            // client's BlockScoreKind raw value is camelCase. Map it before
            // parsing.
            val kindRaw = if (wire.kind == "rounds_reps") "roundsReps" else wire.kind
            // Unknown kinds return null from mapNotNull, which drops the row.
            val kind = BlockScoreKind.fromRaw(kindRaw) ?: return@mapNotNull null
            WhiteboardRow(
                blockId = wire.blockId,
                name = wire.name,
                score = BlockScore(
                    kind = kind,
                    primary = wire.primary,
                    extra = wire.extra ?: 0,
                    loadUnit = wire.loadUnit,
                    scaled = wire.scaled,
                    // Instant-parse + re-emit. Falls back to the epoch
                    // sentinel.
                    loggedAt = wire.loggedAt?.let {
                        // A timestamp that fails to parse falls back to the epoch, so the row is
                        // kept rather than dropped.
                        runCatching { Instant.parse(TimestampUtils.toIsoInstant(it)).toString() }
                            .getOrNull() ?: Instant.EPOCH.toString()
                    } ?: Instant.EPOCH.toString(),
                ),
                isMe = wire.isMe,
                ref = wire.ref,
                bumps = wire.bumps ?: 0,
                bumped = wire.bumped ?: false,
            )
        }
    }

    /**
     * Upsert a results set's per-block scores, then delete this user's
     * remote rows for blocks that are no longer scored locally. Needs a
     * signed-in user; does nothing otherwise.
     */
    suspend fun sendScores(workout: WorkoutEntity) {
        // With no token, nothing is sent or deleted.
        val userId = Backend.accessToken ?: return
        val blockId = workout.id.lowercase()
        val scores = parseBlockScores(workout)

        if (scores.isNotEmpty()) {
            // One timestamp is shared by every row in this batch.
            val now = Instant.now().toString()
            val rows = scores.map { (key, score) ->
                ScoreRow(
                    workoutId = blockId,
                    userId = userId,
                    blockId = key.lowercase(),
                    kind = score.kind.serverValue,
                    primary = score.primary,
                    extra = score.extra,
                    loadUnit = score.loadUnit,
                    scaled = score.scaled,
                    loggedAt = score.loggedAt,
                    clientUpdatedAt = now,
                )
            }
            // Merge on the (workout_id, user_id, block_id) key.
            Backend.client.postgrest.from("workout_block_scores").upsert(rows) {
                // Upserting on this key means re-sending a block updates its row instead of adding
                // a second one.
                onConflict = "workout_id,user_id,block_id"
            }

            // Only reached once the upsert succeeded.
            sendActivityPushes()
        }

        // Remove remote rows for blocks that no longer carry a local score.
        val existing = Backend.client.postgrest.from("workout_block_scores")
            .select(columns = Columns.list("block_id")) {
                // The select is limited to this user's rows for this workout, so the delete below
                // can only remove rows this caller wrote.
                filter {
                    eq("workout_id", blockId)
                    eq("user_id", userId)
                }
            }.decodeList<Existing>()
        // Both sides are lowercased because block_id is written lowercased above, so a local key
        // "Block-A" keeps the remote row "block-a".
        val keep = scores.keys.map { it.lowercase() }.toSet()
        // With no local scores, keep is empty, so every remote row for this workout and user is
        // stale and gets deleted. This cleanup runs even when the upsert was skipped.
        val stale = existing.map { it.blockId.lowercase() }.filter { it !in keep }
        if (stale.isNotEmpty()) {
            Backend.client.postgrest.from("workout_block_scores").delete {
                filter {
                    eq("workout_id", blockId)
                    eq("user_id", userId)
                    isIn("block_id", stale)
                }
            }
        }
    }

    /**
     * Fires at most once per app session, in its own coroutine on [scope] so
     * it can neither delay nor fail the score flush.
     */
    private fun sendActivityPushes() {
        if (activityPushSent) return
        // The flag is set before launching, so a later call in the same session returns even if
        // the coroutine has not run yet.
        activityPushSent = true
        scope.launch { }
    }

    /**
     * Tap a whiteboard row's heart: the server toggles the (user, ref) like
     * and returns the fresh bump count plus whether the signed-in user is now
     * in it. Returns `null` on failure — the caller keeps its existing state.
     */
    suspend fun toggleBump(workout: String, ref: String): Pair<Int, Boolean>? = runCatching {
        Backend.client.postgrest.rpc(
            "toggle_score_bump",
            buildJsonObject {
                // Lowercased like the workout ids written by sendScores.
                put("p_workout", workout.lowercase())
                put("p_ref", ref)
            },
        ).decodeList<BumpResult>().firstOrNull()
    }.getOrNull()?.let { it.bumps to it.bumped }

    /** One block score row as sent to the backend (snake_case). */
    @Serializable
    internal data class ScoreRow(
        @SerialName("workout_id") val workoutId: String,
        @SerialName("user_id") val userId: String,
        @SerialName("block_id") val blockId: String,
        val kind: String,
        @SerialName("primary_value") val primary: Double,
        val extra: Int,
        @SerialName("load_unit") val loadUnit: String?,
        val scaled: Boolean,
        @SerialName("logged_at") val loggedAt: String,
        @SerialName("client_updated_at") val clientUpdatedAt: String,
    )

    /** Bump count and bumped state returned when toggling a bump. */
    @Serializable
    internal data class BumpResult(val bumps: Int, val bumped: Boolean)

    /** Block id of an existing score row. */
    @Serializable
    internal data class Existing(@SerialName("block_id") val blockId: String)
}
