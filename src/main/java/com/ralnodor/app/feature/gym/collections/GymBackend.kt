package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.postgrest
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The server calls of the collections screens: database functions and edge functions. */
object GymBackend {
    /** Runs database function [name] with [args] and hands back the raw answer. */
    suspend fun rpc(name: String, args: JsonObject): String = Backend.client.postgrest.rpc(name, args).data

    /**
     * Calls edge function [name] with [body]. An answer that is not a JSON object reads as an
     * empty one; an answer carrying an "error" code throws the failure that code stands for.
     */
    suspend fun invokeFunction(name: String, body: JsonObject): JsonObject {
        val text = Backend.client.functions.invoke(name, body).bodyAsText()
        val answer = runCatching { GymSerialization.json.parseToJsonElement(text) as? JsonObject }.getOrNull()
            ?: JsonObject(emptyMap())
        val code = (answer["error"] as? JsonPrimitive)?.contentOrNull
        if (code != null) throw CollectionsRpc.failureFromCode(code) ?: CollectionFailure(code)
        return answer
    }
}
