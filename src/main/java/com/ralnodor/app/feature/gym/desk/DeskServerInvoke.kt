package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import com.ralnodor.app.feature.gym.billing.MemberBillingApi
import errors.CancellationChecks
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonObject

/**
 * Invoke a gym edge function. A response body that is not a JSON object yields
 * an empty object; failures carrying a readable message surface as [DeskFailure].
 */
internal suspend fun invokeFunction(name: String, body: JsonObject): JsonObject {
    try {
        val r = Backend.client.functions.invoke(name, body)
        // An unreadable or non-object body falls back to an empty object.
        return runCatching {
            val txt = r.bodyAsText()
            val parsed = GymSerialization.json.parseToJsonElement(txt)
            parsed as? JsonObject
        }.getOrNull() ?: JsonObject(emptyMap())
    } catch (e: Throwable) {
        // Cancellation, directly or through its cause, is passed on unchanged.
        if (e is CancellationException) throw e
        val cause = e.cause
        // A wrapped cancellation rethrows the original exception and is never turned into
        // DeskFailure; the identity check skips a cause pointing to itself.
        if (cause != null && cause !== e && CancellationChecks.isCancellationChain(cause)) throw e
        // Prefer a readable server message over the raw exception.
        val rest = e as? RestException
        // Candidates are tried in order: REST error, REST description, exception message; the
        // first that extractErrorMessage accepts wins.
        val msg = listOfNotNull(rest?.error, rest?.description, e.message)
            .firstNotNullOfOrNull { MemberBillingApi.errorFromText(it) }
        // Without a readable message the original exception propagates.
        throw if (msg != null) DeskFailure(msg) else e
    }
}
