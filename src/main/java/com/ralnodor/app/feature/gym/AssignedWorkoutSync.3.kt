package com.ralnodor.app.feature.gym

import app.support.AppHelpers.Companion.isCancellationChain as isCancellation
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object AssignedSync {
    // Assigned-workout links keyed by workout id, and cached scores.
    private var links: MutableMap<String, Link> = mutableMapOf()
    private var scoreCache: Map<String, JsonElement> = mutableMapOf()
    private var currentUserId: String? = null
    private val mutex = Mutex()

    // Marks every link that is neither live nor broken as live on the server; stops at the first failure.
    suspend fun markLive(userId: String) {
        try {
            // Loops over a copy, so writing updated links back into the map does not affect the
            // iteration.
            for ((wid, link) in links.toMap()) {
                if (link.markedLive || link.broken) continue
                postgrest.from("published_workout_recipients").update(
                    buildJsonObject {
                        // Instant.toString gives an ISO-8601 UTC timestamp.
                        put("live_since", Instant.now().toString())
                    }
                ) {
                    filter {
                        eq("workout_id", wid.lowercase())
                        eq("user_id", userId)
                    }
                }
                // A link is marked only after its update returns, so a failed update leaves it
                // unmarked and retried on the next call.
                links[wid] = link.copy(markedLive = true)
            }
        } catch (e: Throwable) {
            // Failures are swallowed unless they come from cancellation.
            if (e is CancellationException) throw e
            val cause = e.cause
            // The identity check skips a cause that refers to itself.
            if (cause != null && cause !== e && isCancellation(cause)) throw e
        }
    }
}
