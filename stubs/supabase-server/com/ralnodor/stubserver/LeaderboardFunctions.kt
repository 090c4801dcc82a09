// Stand-in database functions for the leaderboards: a gym's or a group's best result per member
// for one metric, and the metrics those boards can show, worked out from performance_entries and
// the members' privacy choices on gym_members.
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class LeaderboardFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    /** Members whose results a board may show: the gym board needs show_on_leaderboard, a group board show_in_groups. */
    private fun boardMembers(gym: String, group: String?): List<JsonObject> {
        val members = rows.select("gym_members", listOf(eq("gym_id", gym), eq("status", "active")))
        if (group == null) return members.filter { RowFilter.text(it["show_on_leaderboard"]) != "false" }
        val inGroup = rows.select("gym_group_members", listOf(eq("group_id", group))).mapNotNull { RowFilter.text(it["user_id"])?.lowercase() }.toSet()
        return members.filter { RowFilter.text(it["user_id"])?.lowercase() in inGroup && RowFilter.text(it["show_in_groups"]) != "false" }
    }

    /** The gym of [call]'s board; the caller must be in it (and in the group, unless staff). */
    private fun scope(call: RpcFunctions.Call): Pair<String, String?> {
        val me = call.userId()
        val group = call.text("p_group")?.lowercase()
        val gym = call.text("p_gym")?.lowercase()
            ?: group?.let { g -> rows.select("gym_groups", listOf(eq("id", g))).firstOrNull()?.let { RowFilter.text(it["gym_id"])?.lowercase() } }
            ?: throw PostgrestError(400, "22023", "p_gym or p_group is required")
        val role = fns.roleIn(me, gym) ?: throw PostgrestError(403, "42501", "not a member of this gym")
        if (group != null && role == "member" &&
            rows.select("gym_group_members", listOf(eq("group_id", group), eq("user_id", me))).isEmpty()
        ) throw PostgrestError(403, "42501", "not in this group")
        return gym to group
    }

    /** Each shown member's entries, keyed by user id; a member's hidden metrics are left out. */
    private fun entries(gym: String, group: String?, since: String?): Map<String, List<JsonObject>> =
        boardMembers(gym, group).associate { member ->
            val user = RowFilter.text(member["user_id"]).orEmpty()
            val hidden = (member["hidden_metrics"] as? JsonArray).orEmpty().mapNotNull { RowFilter.text(it) }.toSet()
            user to rows.select("performance_entries", listOf(eq("athlete_id", user))).filter { row ->
                RowFilter.text(row["metric"]) !in hidden &&
                    (since == null || (RowFilter.text(row["recorded_on"]) ?: "") >= since)
            }
        }

    private fun value(row: JsonObject) = RowFilter.text(row["value"])?.toDoubleOrNull() ?: 0.0

    fun registerAll() {
        // Best result per member for p_metric: the lowest when the metric's better is "lower".
        for (name in listOf("gym_leaderboard", "group_leaderboard")) {
            fns.register(name) { call ->
                val (gym, group) = scope(call)
                val metric = call.text("p_metric") ?: throw PostgrestError(400, "22023", "p_metric is required")
                val me = call.userId()
                val board = entries(gym, group, call.text("p_since")).mapNotNull { (user, list) ->
                    val mine = list.filter { RowFilter.text(it["metric"]) == metric }
                    val lower = mine.any { RowFilter.text(it["better"]) == "lower" }
                    val best = (if (lower) mine.minByOrNull(::value) else mine.maxByOrNull(::value)) ?: return@mapNotNull null
                    Triple(user, best, lower)
                }.sortedWith(compareBy { (_, best, lower) -> if (lower) value(best) else -value(best) })
                JsonArray(board.map { (user, best, _) ->
                    buildJsonObject {
                        put("athlete_id", user)
                        put("name", fns.nameOf(user) ?: "")
                        put("value", value(best))
                        put("recorded_on", RowFilter.text(best["recorded_on"]) ?: "")
                        put("is_me", user.equals(me, ignoreCase = true))
                    }
                })
            }
        }
        // The metrics with results on the board: how many members have one and the latest day.
        for (name in listOf("gym_leaderboard_metrics", "group_leaderboard_metrics")) {
            fns.register(name) { call ->
                val (gym, group) = scope(call)
                val byMetric = LinkedHashMap<String, MutableList<Pair<String, JsonObject>>>()
                entries(gym, group, call.text("p_since")).forEach { (user, list) ->
                    list.forEach { row -> byMetric.getOrPut(RowFilter.text(row["metric"]) ?: return@forEach) { mutableListOf() } += user to row }
                }
                JsonArray(byMetric.map { (metric, list) ->
                    val first = list.first().second
                    buildJsonObject {
                        put("metric", metric)
                        put("label", RowFilter.text(first["label"]) ?: "")
                        put("unit", RowFilter.text(first["unit"]) ?: "reps")
                        put("better", RowFilter.text(first["better"]) ?: "higher")
                        put("category", RowFilter.text(first["category"]))
                        put("athletes", list.map { it.first }.toSet().size)
                        put("latest", list.mapNotNull { RowFilter.text(it.second["recorded_on"]) }.maxOrNull())
                    }
                })
            }
        }
    }
}
