/*
 * Calls the backend's Postgrest RPC functions for gym billing on the IO dispatcher and turns their
 * JSON replies into values or BillingActionException. The summary comes from gym_billing_summary.
 * Agreement text, payment URLs and refunds all go through gym_billing_action, with the action
 * field set per call. requestUrl is the shared path for URL-returning actions such as the portal.
 */
package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.feature.gym.billing.BillingFormatter.paymentErrorMessage
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

internal object MemberBillingApi {
    val instance: MemberBillingApi get() = this

    internal fun postgrest() =
        Backend.client.postgrest

    // Reads the "error" field of the first {...} block found in the text, if it parses.
    fun errorFromText(text: String): String? {
        // Spans from the first '{' to the last '}', so the text 'HTTP 400 {"error":"x"}' yields x.
        // Text without both braces in that order returns null, as do parse failures and non-object
        // JSON.
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        if (start < 0 || end <= start) return null
        val json = runCatching {
            GymSerialization.json.parseToJsonElement(text.substring(start, end + 1)) as? JsonObject
        }.getOrNull() ?: return null
        return (json["error"] as? JsonPrimitive)?.contentOrNull
    }

    /**
     * Takes the first row of the RPC result, or null when no rows come back.
     */
    suspend fun fetchSummary(gymId: String): GymBillingSummary? = withContext(Dispatchers.IO) {
        postgrest().rpc(
            "gym_billing_summary",
            buildJsonObject { put("p_gym_id", gymId) },
        ).decodeAs<List<GymBillingSummary>>().firstOrNull()
    }

    // Returns the fresh agreement text, or null when the response has none.
    // `contentOrNull`, not `.toString()`: the latter returns the JSON-quoted form (`"…"`).
    suspend fun requestAgreement(gymId: String, planId: String): String? = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("action", "agreement")
            put("gymId", gymId)
            put("planId", planId)
        }
        postgrest().rpc("gym_billing_action", body).decodeAs<JsonObject>()
            .get("text")?.let { it as? JsonPrimitive }
            ?.contentOrNull
    }

    internal suspend fun requestUrl(body: JsonObject): String = withContext(Dispatchers.IO) {
        val json = postgrest().rpc("gym_billing_action", body).decodeAs<JsonObject>()
        val url = (json["url"] as? JsonPrimitive)
            ?.contentOrNull
            ?.takeIf { it.isNotBlank() }
        // A missing or blank url lands here; the second exception argument is true only for the
        // agreement_required error code.
        if (url == null) {
            val error = (json["error"] as? JsonPrimitive)?.contentOrNull
            throw BillingActionException(paymentErrorMessage(error), error == "agreement_required")
        }

        url
    }

    /**
     * Returns refundedCents as an Int, or 0 when it is absent or not an integer string such as
     * 12.5.
     */
    suspend fun cancelRefund(gymId: String): Int = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("action", "cancel_refund")
            put("gymId", gymId)
        }

        val json = postgrest().rpc("gym_billing_action", body).decodeAs<JsonObject>()

        // Only an ok field whose content is exactly true counts; a missing field or any other
        // value goes to the error branch.
        val ok = (json["ok"] as? JsonPrimitive)?.contentOrNull == "true"

        if (!ok) {
            val errorCode = (json["error"] as? JsonPrimitive)?.contentOrNull

            // Only refund_window_over, after trimming, gets its own message; any other or missing
            // code gets the generic text.
            val message = when (errorCode?.trim()) {
                "refund_window_over" -> "The 10 days to cancel for a refund are over."
                else -> "Couldn't open the payment page. Try again."
            }

            throw BillingActionException(message)
        }

        (json["refundedCents"] as? JsonPrimitive)
            ?.contentOrNull
            ?.toIntOrNull() ?: 0
    }

    suspend fun openPortal(gymId: String) = requestUrl(buildJsonObject {
        put("action", "portal")
        put("gymId", gymId)
    })
}
