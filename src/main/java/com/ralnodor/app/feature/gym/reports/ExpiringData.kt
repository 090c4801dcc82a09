/*
 * Wraps three backend reads for one gym through the Supabase Postgrest client. The two RPC calls
 * send their arguments as a JSON object, and the table query filters by gym and by the signed-in
 * user. Replies come back as raw text: the count is parsed as an integer, and the rest is decoded
 * with the shared GymSerialization json.
 */
package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Reads for the expiring-passes report and the member's own contract.
 */
object ExpiringData {
    suspend fun count(gymId: String): Int {
        val raw = Backend.client.postgrest.rpc(
            "gym_expiring_count",
            buildJsonObject { put("p_gym_id", gymId) }
        ).data.trim()
        // Trimmed text that is not an integer, including an empty reply, gives 0 instead of an
        // error; for example " 7\n" gives 7.
        return raw.toIntOrNull() ?: 0
    }

    suspend fun myContract(gymId: String): MemberContract? {
        // With no signed-in user id, no query is made and null is returned.
        val userId = GymAccount.state.value.userId ?: return null
        val raw = Backend.client.postgrest["member_contracts"].select {
            filter {
                eq("gym_id", gymId)
                eq("user_id", userId)
            }
        }
            .data
        // The reply is a JSON array. Only its first element is used, and an empty array gives
        // null.
        return GymSerialization.json.decodeFromString<List<MemberContract>>(raw).firstOrNull()
    }

    suspend fun report(gymId: String, days: Int): ExpiringReport {
        val raw = Backend.client.postgrest.rpc(
            "gym_expiring_report",
            buildJsonObject {
                put("p_gym_id", gymId)
                // days is passed on as p_days unchanged, with no range check here.
                put("p_days", days)
            }
        ).data
        return GymSerialization.json.decodeFromString(raw)
    }
}
