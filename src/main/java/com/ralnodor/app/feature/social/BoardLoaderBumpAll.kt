/*
 * Calls the bump_all_scores RPC for one published workout, rereads that workout's whiteboard only
 * if the call succeeded, then writes the outcome into the loader's cache entry and clears its
 * bumpingAll flag.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.ui.ScoreboardState
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun runBumpAll(
    loader: BoardLoader,
    key: String,
    before: List<WhiteboardRow>,
    workout: PublishedWorkout,
) {
    // Any exception thrown by the RPC becomes false here, so no error leaves this function.
    val succeeded = runCatching {
        SupabaseQueries.rpc(
            "bump_all_scores",
            buildJsonObject { put("p_workout", workout.id.lowercase()) },
        )
    }.isSuccess
    val after = if (succeeded) runCatching { GroupsApi.whiteboard(workout.id) }.getOrNull() else null
    val cur = loader.cache[key] ?: ScoreboardState()
    loader.cache[key] = cur.copy(
        rows = after ?: if (succeeded) cur.rows else before,
        bumpingAll = false,
        bumpAllFailed = !succeeded,
    )
}
