// Stand-in database functions for the caller's social spaces (each gym's Everyone space and its
// groups), the owner's Everyone switch and group summaries, over gyms, gym_members,
// gym_everyone_members, gym_groups, gym_group_members, group_chat_prefs,
// group_messages and content_reports.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SocialSpaceFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun everyoneOn(gym: String) = text(gym(gym), "everyone_on") == "true"

    /** Messages of a room since the caller last read it, leaving out their own. */
    private fun unread(gym: String, group: String?, me: String): Int {
        val readAt = text(
            rows.select("group_chat_prefs", listOf(eq("gym_id", gym), eq("group_key", group ?: ""), eq("user_id", me))).firstOrNull(),
            "read_at",
        )
        return rows.select("group_messages", listOf(eq("gym_id", gym)))
            .filter { text(it, "group_id") == group && text(it, "author") != me && text(it, "removed") != "true" }
            .count { m -> readAt == null || Instant.parse(text(m, "created_at")).isAfter(Instant.parse(readAt)) }
    }

    /** Whether the caller turned a room's notifications off. */
    private fun muted(gym: String, group: String?, me: String) = text(
        rows.select("group_chat_prefs", listOf(eq("gym_id", gym), eq("group_key", group ?: ""), eq("user_id", me))).firstOrNull(),
        "muted",
    ) == "true"

    fun registerAll() {
        // One row per space the caller has: each gym's Everyone space and the groups they are in
        // (staff: every group of the gym).
        fns.register("my_group_social") { call ->
            val me = call.userId()
            val memberships = rows.select("gym_members", listOf(eq("user_id", me), eq("status", "active")))
            JsonArray(memberships.flatMap { m ->
                val gym = text(m, "gym_id").orEmpty()
                val staff = text(m, "role") != "member"
                val optIn = text(m, "show_in_groups") != "false"
                val reports = if (!staff) 0 else rows.select("content_reports", listOf(eq("gym_id", gym))).count { text(it, "status") == "open" }
                // The caller is in a space's chat while in the space (staff: every group's); posting needs the rules too.
                val inEveryone = text(rows.select("gym_everyone_members", listOf(eq("gym_id", gym), eq("user_id", me))).firstOrNull(), "joined") == "true"
                val everyone = buildJsonObject {
                    put("gym_id", gym)
                    put("joined", inEveryone)
                    put("visible", everyoneOn(gym))
                    put("chat_joined", inEveryone)
                    put("leaderboard_opt_in", text(m, "show_on_leaderboard") != "false")
                    put("badge", unread(gym, null, me))
                    put("reports", reports)
                    put("muted", muted(gym, null, me))
                }
                val groups = rows.select("gym_groups", listOf(eq("gym_id", gym))).mapNotNull { g ->
                    val id = text(g, "id")!!
                    val joined = rows.select("gym_group_members", listOf(eq("group_id", id), eq("user_id", me))).isNotEmpty()
                    if (!joined && !staff) return@mapNotNull null
                    buildJsonObject {
                        put("gym_id", gym)
                        put("group_id", id)
                        put("joined", joined)
                        put("visible", true)
                        put("chat_joined", joined || staff)
                        put("leaderboard_opt_in", optIn)
                        put("badge", unread(gym, id, me))
                        put("reports", reports)
                        put("muted", muted(gym, id, me))
                    }
                }
                listOf(everyone) + groups
            })
        }
        // Every group of the caller's gyms: its member count and its place in the gym's list
        // (the order groups were made in).
        fns.register("my_group_summaries") { call ->
            val me = call.userId()
            val gyms = rows.select("gym_members", listOf(eq("user_id", me), eq("status", "active"))).mapNotNull { text(it, "gym_id") }.toSet()
            JsonArray(gyms.flatMap { gym ->
                rows.select("gym_groups", listOf(eq("gym_id", gym)))
                    .sortedBy { text(it, "created_at") }
                    .mapIndexed { i, g ->
                        buildJsonObject {
                            put("group_id", text(g, "id"))
                            put("member_count", rows.select("gym_group_members", listOf(eq("group_id", text(g, "id")!!))).size)
                            put("list_position", i)
                        }
                    }
            })
        }

        // Whether the gym's Everyone space is on, and how many members joined it.
        fns.register("gym_everyone_settings") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            if (fns.roleIn(call.userId(), gym) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            JsonArray(listOf(buildJsonObject {
                put("everyone_on", everyoneOn(gym))
                put("joined", rows.select("gym_everyone_members", listOf(eq("gym_id", gym))).count { text(it, "joined") == "true" })
            }))
        }
        fns.register("set_gym_everyone_enabled") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            if (fns.roleIn(call.userId(), gym) != "owner") throw PostgrestError(403, "42501", "owner_only")
            val on = (call.args["p_on"] as? JsonPrimitive)?.content == "true"
            if (rows.update("gyms", listOf(eq("id", gym)), buildJsonObject { put("everyone_on", on) }).isEmpty()) {
                throw PostgrestError(404, "P0002", "gym_not_found")
            }
            JsonPrimitive(on)
        }
    }
}
