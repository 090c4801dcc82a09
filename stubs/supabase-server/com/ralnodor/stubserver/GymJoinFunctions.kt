// Stand-in database functions for joining a gym by its invite code and creating one, over gyms and
// gym_members.
package com.ralnodor.stubserver

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class GymJoinFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    fun registerAll() {
        // join_gym: the signed-in caller becomes an active member of the gym whose invite_code
        // matches p_code (case-insensitive); an unknown code answers outcome "not_found".
        fns.register("join_gym") { call ->
            val me = call.userId()
            val code = call.text("p_code") ?: throw PostgrestError(400, "22023", "p_code is required")
            val gym = rows.rows("gyms").firstOrNull { RowFilter.text(it["invite_code"])?.equals(code, ignoreCase = true) == true }
                ?: return@register JsonArray(listOf(buildJsonObject { put("outcome", "not_found") }))
            val gymId = RowFilter.text(gym["id"]).orEmpty()
            val existing = rows.select("gym_members", listOf(eq("gym_id", gymId), eq("user_id", me))).firstOrNull()
            val member = buildJsonObject {
                put("gym_id", gymId)
                put("user_id", me)
                put("role", existing?.get("role") ?: JsonPrimitive("member"))
                put("status", "active")
                put("leaderboard", call.args["p_leaderboard"] ?: JsonNull)
                put("share_scores", call.args["p_share_scores"] ?: JsonPrimitive(false))
                put("joined_at", Instant.now().toString())
            }
            if (existing == null) {
                rows.insert("gym_members", listOf(member), null, false, null, true)
            } else {
                rows.update("gym_members", listOf(eq("gym_id", gymId), eq("user_id", me)), member)
            }
            JsonArray(listOf(buildJsonObject {
                put("outcome", if (existing == null) "joined" else "rejoined")
                put("joined_gym_id", gymId)
                put("joined_gym_name", gym["name"] ?: JsonNull)
            }))
        }

        // create_gym: a new gym with a fresh six-character invite code, the caller its active
        // owner; answers the gym's id and code.
        fns.register("create_gym") { call ->
            val me = call.userId()
            val name = call.text("p_name") ?: throw PostgrestError(400, "22023", "p_name is required")
            val gymId = UUID.randomUUID().toString()
            val code = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
            rows.insert("gyms", listOf(buildJsonObject {
                put("id", gymId)
                put("name", name)
                put("address", call.text("p_address"))
                put("hours", call.text("p_hours"))
                put("dues_enabled", call.args["p_dues_enabled"] ?: JsonPrimitive(false))
                put("invite_code", code)
            }), null, false, null, true)
            rows.insert("gym_members", listOf(buildJsonObject {
                put("gym_id", gymId)
                put("user_id", me)
                put("role", "owner")
                put("status", "active")
                put("joined_at", Instant.now().toString())
            }), null, false, null, true)
            JsonArray(listOf(buildJsonObject {
                put("gym_id", gymId)
                put("invite_code", code)
            }))
        }
    }
}
