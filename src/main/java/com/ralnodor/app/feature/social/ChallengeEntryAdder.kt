/*
 * Sends an add_challenge_entry RPC with the challenge id, the value and an optional member, then
 * clears the amount text and member choice. The fields are cleared only if the RPC returns; an
 * exception propagates to the caller and leaves them as typed.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.putOptionalString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Add a challenge entry, optionally for [member]. Clears the amount and
 * member fields on success. */
internal suspend fun <T> addChallengeEntry(
    challenge: Challenge,
    value: Double,
    member: String?,
    amount: androidx.compose.runtime.MutableState<String>,
    forMember: androidx.compose.runtime.MutableState<T?>,
) {
    val body = buildJsonObject {
        put("p_challenge", challenge.id)
        put("p_value", value)
        putOptionalString("p_on", null)
        putOptionalString("p_member", member)
    }
    SupabaseQueries.rpc("add_challenge_entry", body)
    amount.value = ""
    forMember.value = null
}
