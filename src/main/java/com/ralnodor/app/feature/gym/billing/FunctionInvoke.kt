package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import errors.isCancellationChain
import errors.userMessageFor
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject
import network.isNetworkError

/**
 * Calls the `gym-billing` edge function and returns its JSON answer.
 * A body that cannot be read or is not a JSON object yields an empty object;
 * failures are turned into [BillingActionException] with text chosen by [words].
 */
internal suspend fun invokeGymBilling(body: JsonObject, words: (String?) -> String): JsonObject {
    val answer = try {
        Backend.client.functions.invoke("gym-billing", body)
    } catch (e: Throwable) {
        throw billingError(e, words)
    }
    // Parsing sits outside the call's try, so an unreadable body never becomes a
    // BillingActionException.
    val response = runCatching {
        GymSerialization.json.parseToJsonElement(answer.bodyAsText()) as? JsonObject
    }.getOrNull()
    return response ?: JsonObject(emptyMap())
}

private fun billingError(e: Throwable, words: (String?) -> String): Throwable {
    // Cancellations are rethrown unchanged so the caller's coroutine still cancels.
    if (e is CancellationException) return e
    // A cause chain that ends in cancellation returns the wrapper as is; a self-referencing cause
    // is skipped.
    e.cause?.takeIf { it != e && isCancellationChain(it) }?.let { return e }

    // The error code is looked for in the error, then the description, then the message.
    val body = listOfNotNull(
        (e as? RestException)?.error,
        (e as? RestException)?.description,
        e.message,
    )
    // The first text that yields a known code wins; null when none does.
    val gymMessage = body.firstNotNullOfOrNull(MemberBillingApi::errorFromText)

    // Without a known code, a network failure gets its own message.
    if (gymMessage == null && isNetworkError(e)) {
        return BillingActionException(userMessageFor(e))
    }
    return BillingActionException(
        words(gymMessage),
        agreementRequired = gymMessage == "agreement_required",
    )
}
