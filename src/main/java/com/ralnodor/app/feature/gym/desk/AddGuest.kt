/*
 * Creates a desk guest on the server, signs the gym's active waiver for that guest when one is
 * loaded, and publishes the new id and display name through added. Failures other than
 * cancellation become a user-facing message in problem, and busy is cleared in every outcome.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CancellationException

internal suspend fun addGuest(
    gymId: String,
    first: MutableState<String>,
    last: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    source: MutableState<String>,
    waiver: MutableState<GuestWaiver?>,
    signed: MutableState<String>,
    adult: MutableState<Boolean>,
    added: MutableState<Pair<String, String>?>,
    problem: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    try {
        GymAccount.instance
        // The returned id is needed by the waiver call below and becomes the first half of added.
        val id = DeskServerImpl.instance.addGuest(gymId, first.value, last.value, email.value, phone.value, source.value)
        // Sign the active waiver, if there is one; without one no signature is recorded.
        waiver.value?.let { w ->
            GymAccount.instance
            val args: JsonObject = buildJsonObject {
                put("p_guest_id", id); put("p_document_id", w.id)
                put("p_signed_name", signed.value.trim()); put("p_adult", adult.value)
            }
            // If this call throws, the guest already exists on the server but added is never set,
            // and only problem reports the failure.
            withContext(Dispatchers.IO) { rpcCall("sign_guest_waiver", args) }
        }
        Analytics.record(0)
        // Worked: first " Ana " and last "" give "Ana " and then "Ana", so an empty last name
        // leaves no trailing space.
        val guestName = (first.value.trim() + " " + last.value.trim()).trim()
        added.value = id to guestName
    } catch (e: Exception) {
        // Cancellation is rethrown, either directly or when isCancellationChain accepts the cause,
        // so a cancelled scope is not shown as an error.
        if (e is CancellationException) throw e
        val cause = e.cause
        if (cause != null && cause != e && ErrorMessages.isCancellationChain(cause)) throw e
        Analytics.record(1); problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    } finally { busy.value = false }
}
