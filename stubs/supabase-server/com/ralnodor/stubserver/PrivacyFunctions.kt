// Stand-in database functions for a member's leaderboard privacy and a staff pause of a member,
// kept on the member's gym_members row.
package com.ralnodor.stubserver

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PrivacyFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun membership(gym: String, user: String) =
        listOf(eq("gym_id", gym), eq("user_id", user), eq("status", "active"))

    private fun myRow(call: RpcFunctions.Call): Pair<List<RowFilter>, JsonObject> {
        val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
        val filters = membership(gym, call.userId())
        val row = rows.select("gym_members", filters).firstOrNull() ?: throw PostgrestError(403, "42501", "not a member of this gym")
        return filters to row
    }

    fun registerAll() {
        // Board choice: gym (both boards), groups (group boards only) or coaches (no board).
        fns.register("set_my_privacy") { call ->
            val (filters, _) = myRow(call)
            val changes = buildJsonObject {
                when (call.text("p_board")) {
                    null -> {}
                    "gym" -> { put("show_on_leaderboard", true); put("show_in_groups", true) }
                    "groups" -> { put("show_on_leaderboard", false); put("show_in_groups", true) }
                    "coaches" -> { put("show_on_leaderboard", false); put("show_in_groups", false) }
                    else -> throw PostgrestError(400, "22023", "unknown board choice")
                }
                (call.args["p_scores"] as? JsonPrimitive)?.takeIf { it != JsonNull }?.let { put("share_scores", it.content == "true") }
            }
            rows.update("gym_members", filters, changes)
            JsonNull
        }
        fns.register("set_leaderboard_metric_hidden") { call ->
            val (filters, row) = myRow(call)
            val metric = call.text("p_metric") ?: throw PostgrestError(400, "22023", "p_metric is required")
            val hidden = (row["hidden_metrics"] as? JsonArray).orEmpty().mapNotNull { RowFilter.text(it) }.toMutableSet()
            if ((call.args["p_hidden"] as? JsonPrimitive)?.content == "true") hidden += metric else hidden -= metric
            rows.update("gym_members", filters, buildJsonObject { put("hidden_metrics", JsonArray(hidden.sorted().map(::JsonPrimitive))) })
            JsonNull
        }
        // Staff keep a member off the social pages for some days, or let them back.
        fns.register("set_member_paused") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            val member = call.text("p_member") ?: throw PostgrestError(400, "22023", "p_member is required")
            val paused = (call.args["p_paused"] as? JsonPrimitive)?.content == "true"
            val days = call.text("p_days")?.toLongOrNull() ?: 7
            val updated = rows.update("gym_members", membership(gym, member), buildJsonObject {
                put("paused_until", if (paused) JsonPrimitive(Instant.now().plus(Duration.ofDays(days)).toString()) else JsonNull)
            })
            if (updated.isEmpty()) throw PostgrestError(404, "P0002", "member_not_found")
            JsonNull
        }
    }
}
