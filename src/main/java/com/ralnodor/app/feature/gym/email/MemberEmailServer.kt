package com.ralnodor.app.feature.gym.email

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymSerialization
import com.ralnodor.app.feature.gym.RestErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import io.github.jan.supabase.postgrest.rpc
import app.support.AppHelpers
import java.util.concurrent.CancellationException

/**
 * Backend calls for the gym's member emails. Reads return null on failure
 * (cancellation still propagates); writes let their errors propagate.
 */
internal object MemberEmailServer {

    /**
     * Runs on the IO dispatcher, so callers on the main thread don't block on the network call.
     */
    private suspend fun rpc(name: String, request: JsonObject): String =
        withContext(Dispatchers.IO) {
            GymAccount.postgrest.rpc(name, request).data
        }

    /**
     * Read whether the gym's email is on. Returns null on any failure other than
     * cancellation.
     */
    suspend fun mine(gymId: String): Boolean? {
        return try {
            val json = GymSerialization.json
            val raw = rpc("my_gym_email", buildJsonObject {
                put("p_gym_id", gymId)
            })
            json.decodeFromString<Boolean?>(raw)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            // A cancellation wrapped as another exception's cause is rethrown too, so a cancelled
            // read never comes back as null. The cause !== e check skips an exception that is its
            // own cause.
            if (cause != null && cause !== e && AppHelpers.isCancellationChain(cause)) throw e
            null
        }
    }

    /**
     * Save the gym's mailing address. The reply-to is always sent as null.
     */
    suspend fun saveDetails(gymId: String, mailingAddress: String?) {
        rpc("save_gym_email_details", buildJsonObject {
            put("p_gym_id", gymId)
            // A null address is written as JSON null.
            put("p_mailing_address", mailingAddress)
            put("p_reply_to", JsonNull)
        })
    }

    suspend fun send(announcementId: String): EmailOutcome {
        // Any failure of the call, other than cancellation, becomes an EmailFailure.
        val body: JsonObject? = try {
            GymAccount.invokeFunction(
                SEND_EMAIL_FUNCTION,
                buildJsonObject { put("announcementId", announcementId.lowercase()) },
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && AppHelpers.isCancellationChain(cause)) throw e
            throw EmailFailure(emailFailureMessage(RestErrorParser.parse(e)?.message))
        }
        // A reply carrying an `error` is still a failure to send.
        val error = (body?.get("error") as? JsonPrimitive)?.contentOrNull
        if (error != null) throw EmailFailure(emailFailureMessage(error))
        // A null body with no error reaches here, and every count then reads as 0.
        return EmailOutcome(
            body.int("sent"),
            body.int("failed"),
            body.int("over_cap"),
        )
    }

    /**
     * Counts go through Double, so "3.0" or 3.0 read as 3 and 2.9 as 2. A missing, null or
     * non-numeric value reads as 0.
     */
    private fun JsonObject?.int(key: String): Int =
        (this?.get(key) as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()?.toInt() ?: 0

    /**
     * Turn the backend's wire failure into words the owner can act on. Raw tokens
     * (`email_not_configured`, `email_failed`) and blanks fall back to a single safe
     * line; anything else is used verbatim.
     */
    private fun emailFailureMessage(raw: String?): String {
        val trimmed = raw?.trim()
        // The match is on the trimmed text, so " email_failed " also falls back.
        if (trimmed.isNullOrEmpty() || trimmed == "email_not_configured"
            || trimmed == "email_failed"
        ) return FALLBACK_MESSAGE
        return trimmed
    }

    /**
     * Turn the gym's email on or off. Returns the value the backend reports, or
     * [on] when it reports none.
     */
    suspend fun setMine(gymId: String, on: Boolean): Boolean {
        val json = GymSerialization.json
        val raw = rpc("set_my_gym_email", buildJsonObject {
            put("p_gym_id", gymId)
            put("p_on", on)
        })
        // A JSON null reply falls back to the requested value.
        return json.decodeFromString<Boolean?>(raw) ?: on
    }

    /**
     * Read the gym's email status. Returns null on any failure other than
     * cancellation.
     */
    suspend fun status(gymId: String): EmailStatus? {
        return try {
            val json = GymSerialization.json
            val raw = rpc("gym_email_status", buildJsonObject {
                put("p_gym_id", gymId)
            })
            json.decodeFromString<EmailStatus?>(raw)
        } catch (e: Exception) {
            // Same cancellation rule as in mine.
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && AppHelpers.isCancellationChain(cause)) throw e
            null
        }
    }

    // Backend function that emails a posted announcement.
    private const val SEND_EMAIL_FUNCTION = "send-gym-email"

    // Used only when the backend's wire failure carries no usable human words.
    private const val FALLBACK_MESSAGE = "The emails didn’t send. The announcement is posted."
}
