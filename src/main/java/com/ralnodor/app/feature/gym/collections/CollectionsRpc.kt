/*
 * Carries out the collection actions by calling the gym backend on the IO dispatcher in two ways.
 * Billing actions and reminders go through GymBackend.invokeFunction with a JSON body. Fees,
 * notes, follow-ups, counting and loading go through GymBackend.rpc with p_-prefixed arguments.
 * The reply is read in only three places: the paid flag of a retry, the count text and the decoded
 * collections. failureFromCode separately turns server error codes into text users can read.
 */
package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.feature.gym.GymSerialization
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import util.isCancellation

object CollectionsRpc : CollectionsActions {

    fun failureFromCode(code: String?): CollectionFailure? {
        // A null, empty or blank code gives null; the code is trimmed before matching, so "
        // cant_retry " still matches.
        val code = code?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val plain = when (code.trim()) {
            "nothing_sent" -> "The reminder didn\u2019t send. Try again."
            "still_processing" -> "The bank is still working on the last try."
            "cant_retry" -> "This one can\u2019t be tried again from here. Send a reminder so they can pay."
            "no_member" -> "This person no longer has an account, so there\u2019s nobody to remind."
            "retry_failed" -> "It didn\u2019t go through this time."
            "reminded_just_now" -> "A reminder just went out. Give it a few minutes."
            else -> null
        }
        // A known code gets its friendly text. An unknown code that contains a space, such as
        // "Card was declined", is shown as it is. An unknown single token, such as "timeout",
        // gives null.
        return when {
            plain != null -> CollectionFailure(plain)
            ' ' in code -> CollectionFailure(code)
            else -> null
        }
    }

    private suspend fun invokeOnServer(function: String, body: JsonObject): JsonObject =
        withContext(Dispatchers.IO) {
            GymBackend.invokeFunction(function, body)
        }

    /**
     * Every billing action goes to the same gym-billing function and differs only in the action
     * field.
     */
    private suspend fun postBillingAction(action: String, gymId: String, collectionId: String): JsonObject =
        invokeOnServer("gym-billing", buildJsonObject {
            put("action", action)
            put("gymId", gymId)
            put("collectionId", collectionId)
        })

    private suspend fun callRpc(rpcName: String, args: JsonObject): String =
        withContext(Dispatchers.IO) {
            GymBackend.rpc(rpcName, args)
        }

    override suspend fun writeOff(gymId: String, collectionId: String) {
        postBillingAction("collection_write_off", gymId, collectionId)
    }

    /**
     * This is true only if the reply holds a primitive named paid whose content is the text true,
     * so both a JSON true and the string "true" count; a missing, null or other value gives false.
     */
    override suspend fun retryInvoice(gymId: String, collectionId: String): Boolean =
        (postBillingAction("retry_invoice", gymId, collectionId)["paid"] as? JsonPrimitive)
            ?.contentOrNull == "true"

    override suspend fun addFee(gymId: String, collectionId: String, feeCents: Long?) {
        callRpc("add_collection_fee", buildJsonObject {
            put("p_collection", collectionId)
            // A null fee is sent as JSON null rather than being left out of the object.
            put("p_fee_cents", feeCents?.let { JsonPrimitive(it) } ?: JsonNull)
        })
    }

    override suspend fun addNote(gymId: String, collectionId: String, note: String) {
        callRpc("add_collection_note", buildJsonObject {
            put("p_collection", collectionId)
            // The note is trimmed first, so leading and trailing spaces are never sent.
            put("p_note", note.trim())
        })
    }

    override suspend fun sendReminders(gymId: String, collectionId: String) {
        invokeOnServer("collections-reminders", buildJsonObject { put("collectionId", collectionId) })
    }

    override suspend fun setFollowUp(gymId: String, collectionId: String, date: LocalDate?) {
        callRpc("set_collection_follow_up", buildJsonObject {
            put("p_collection", collectionId)
            // The date is sent as the ISO yyyy-MM-dd text from LocalDate.toString, and a null date
            // is sent as JSON null.
            put("p_on", date?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
        })
    }

    override suspend fun recordCash(gymId: String, collectionId: String) {
        postBillingAction("collection_cash", gymId, collectionId)
    }

    suspend fun countCollections(gymId: String): Int =
        try {
            val text = callRpc(
                "gym_collections_count",
                buildJsonObject { put("p_gym_id", gymId) }
            )
            // Whitespace around the number is ignored, and text that is not an integer gives 0.
            text.trim().toIntOrNull() ?: 0
        } catch (error: Exception) {
            // Cancellation passes through; any other failure counts as zero.
            if (error is CancellationException) throw error
            val cause = error.cause
            // A wrapper whose cause is a cancellation is rethrown as well, so a cancellation
            // wrapped by the backend call still propagates; the identity check skips an exception
            // that lists itself as its cause.
            if (cause != null && cause !== error && isCancellation(cause)) throw error
            0
        }

    /**
     * Unlike the count, call failures and decode errors here propagate to the caller.
     */
    suspend fun loadCollections(gymId: String): GymCollections {
        val text = callRpc("gym_collections", buildJsonObject { put("p_gym_id", gymId) })
        return GymSerialization.json.decodeFromString(text)
    }
}
