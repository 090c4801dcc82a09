package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import com.ralnodor.app.feature.gym.billing.MemberBillingApi
import com.ralnodor.app.feature.gym.collections.CollectionsRpc as CollectionsServer
import errors.ErrorMessages as ErrorClassifier
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Edge-function transport. Invokes the function [name] with [body] and parses
 * the reply into a [JsonObject], falling back to an empty object when the reply
 * can't be read or isn't an object. Failed calls and an `error` field in the
 * reply are mapped through [CollectionsServer.failureFromCode]; unmapped
 * failures are rethrown.
 */
internal suspend fun invoke(name: String, body: JsonObject): JsonObject {
    val obj = try {
        val response = Backend.client.functions.invoke(name, body)
        // An unreadable or non-object body becomes an empty object, so the error check below finds
        // nothing and the caller gets no fields.
        runCatching {
            GymSerialization.json.parseToJsonElement(response.bodyAsText()) as? JsonObject
        }.getOrNull() ?: JsonObject(emptyMap())
    } catch (e: Throwable) {
        val cause = e.cause
        // Cancellation, direct or wrapped in the cause chain, is rethrown untouched so coroutine
        // cancellation isn't turned into a collections failure; the identity check skips a cause
        // that points back at itself.
        if (e is CancellationException ||
            (cause != null && cause !== e && ErrorClassifier.isCancellationChain(cause))
        ) throw e
        // First candidate text that yields a known error message wins.
        val msg = listOfNotNull(
            (e as? RestException)?.error,
            (e as? RestException)?.description,
            e.message,
        ).firstNotNullOfOrNull { MemberBillingApi.errorFromText(it) }
        throw CollectionsServer.failureFromCode(msg) ?: e
    }
    // A successful call can still carry an `error` field; only codes that map to a failure throw.
    CollectionsServer.failureFromCode((obj["error"] as? JsonPrimitive)?.contentOrNull)?.let { throw it }
    return obj
}
