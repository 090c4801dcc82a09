package com.ralnodor.app.feature.share

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.payload.WorkoutPayload
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Shared-workout links: [create] stores a payload through the `share_workout` RPC and returns its
 * URL, [fetch] resolves a link code through the `get_shared_workout` RPC.
 */
object SharedWorkoutLink {

    private const val SHARE_BASE_URL = "https://fitshare.example/w/"

    /** Creates a link for [payload]; returns the full URL to share. */
    suspend fun create(payload: WorkoutPayload): String {
        val body = buildJsonObject {
            put(
                "p_payload",
                WorkoutPayload.json.encodeToJsonElement(WorkoutPayload.serializer(), payload),
            )
        }
        // Any failure of the call other than cancellation, including a network error, becomes the same LinkException and
        // the original cause is dropped.
        val response = try {
            Backend.client.postgrest.rpc(
                "share_workout",
                body,
            )
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            throw LinkException("Couldn't make a link right now. Check your connection and try again.")
        }
        // The RPC should return the code as a JSON string. A non-primitive reply makes
        // jsonPrimitive throw, and runCatching turns that into null.
        val code = runCatching {
            Backend.json.parseToJsonElement(response.data).jsonPrimitive.contentOrNull
        }.getOrNull()
        // An empty code would yield the bare base URL, so it is rejected the same way as null.
        if (code.isNullOrEmpty()) {
            throw LinkException("Couldn't make a link right now. Check your connection and try again.")
        }
        return SHARE_BASE_URL + code
    }

    /** Resolves a link code into its workout, or throws [LinkException] when no payload comes back. */
    suspend fun fetch(code: String): SharedWorkout {
        val body = buildJsonObject {
            put("p_code", code)
        }
        // Unlike create, errors from this call are not wrapped and reach the caller as they are.
        val response = Backend.client.postgrest.rpc(
            "get_shared_workout",
            body,
        )
        val result = Backend.json.parseToJsonElement(response.data) as? JsonObject
            ?: throw LinkException("This workout link doesn't work anymore.")
        // A missing or JSON null payload is treated as an unknown or expired code. A payload that
        // fails to decode throws a serialization error instead.
        val payloadElement = result["payload"]
            ?.takeIf { it !is JsonNull }
            ?: throw LinkException("This workout link doesn't work anymore.")
        val payload = WorkoutPayload.json.decodeFromJsonElement(
            WorkoutPayload.serializer(),
            payloadElement,
        )
        // A missing or null title falls back to the payload's own title.
        val title = result["title"]?.jsonPrimitive?.contentOrNull ?: payload.title
        return SharedWorkout(
            title = title,
            payload = payload,
        )
    }
}
