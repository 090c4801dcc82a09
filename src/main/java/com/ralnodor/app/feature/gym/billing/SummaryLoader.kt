/*
 * Reads the member's billing summary for a gym through the my_gym_billing RPC. The returned rows
 * decode as a list, and only the first is kept, giving null when the list is empty.
 */
package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun summaryLoader(gymId: String): GymBillingSummary? {
    val jsonObject = buildJsonObject { put("p_gym_id", gymId) }
    val postgrestResult = MemberBillingApi.postgrest().rpc("my_gym_billing", jsonObject)
    return GymSerialization.json.decodeFromString<List<GymBillingSummary>>(postgrestResult.data).firstOrNull()
}
