// Stand-in database functions for the people of a gym or group, blocking, and reports of chat
// messages and challenges (a member reports, staff list and handle them), over gym_members,
// gym_group_members, member_blocks, content_reports, group_messages and challenges.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ModerationFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun paused(row: JsonObject?) =
        text(row, "paused_until")?.let { runCatching { Instant.parse(it) }.getOrNull() }?.isAfter(Instant.now()) == true

    /** The reported row: a chat message or a challenge, with the gym it belongs to. */
    private fun target(kind: String, id: String): JsonObject = when (kind) {
        "message" -> rows.select("group_messages", listOf(eq("id", id))).firstOrNull()
        "challenge" -> rows.select("challenges", listOf(eq("id", id))).firstOrNull()
        else -> throw PostgrestError(400, "22023", "unknown kind $kind")
    } ?: throw PostgrestError(404, "P0002", "not_found")

    private fun authorOf(kind: String, row: JsonObject) = text(row, if (kind == "message") "author" else "created_by")

    fun registerAll() {
        // The gym's active members (p_group null) or a group's, with the caller's blocks.
        fns.register("group_people") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            val group = call.text("p_group")?.lowercase()
            val me = call.userId()
            val role = fns.roleIn(me, gym) ?: throw PostgrestError(403, "42501", "not a member of this gym")
            val inGroup = group?.let { g -> rows.select("gym_group_members", listOf(eq("group_id", g))).mapNotNull { text(it, "user_id") }.toSet() }
            if (inGroup != null && role == "member" && me !in inGroup) throw PostgrestError(403, "42501", "not in this group")
            val blocked = rows.select("member_blocks", listOf(eq("gym_id", gym), eq("user_id", me))).mapNotNull { text(it, "blocked_id") }.toSet()
            val people = rows.select("gym_members", listOf(eq("gym_id", gym), eq("status", "active")))
                .filter { inGroup == null || text(it, "user_id") in inGroup }
            JsonArray(people.map { m ->
                val user = text(m, "user_id").orEmpty()
                buildJsonObject {
                    put("member", user)
                    put("name", fns.nameOf(user) ?: "")
                    put("role", text(m, "role") ?: "member")
                    put("is_me", user == me)
                    put("blocked", user in blocked)
                    put("paused", paused(m))
                    put("callable", user != me && user !in blocked && !paused(m))
                }
            }.sortedBy { RowFilter.text(it["name"])?.lowercase() })
        }
        fns.register("block_member") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            val me = call.userId()
            if (fns.roleIn(me, gym) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            val member = call.text("p_member") ?: throw PostgrestError(400, "22023", "p_member is required")
            val key = listOf(eq("gym_id", gym), eq("user_id", me), eq("blocked_id", member))
            if ((call.args["p_blocked"] as? JsonPrimitive)?.content == "true") {
                rows.insert("member_blocks", listOf(buildJsonObject { put("gym_id", gym); put("user_id", me); put("blocked_id", member) }),
                    listOf("gym_id", "user_id", "blocked_id"), true, null, true)
            } else {
                rows.delete("member_blocks", key)
            }
            JsonNull
        }

        // A member reports a message or a challenge once; staff see it in gym_reports.
        fns.register("report_content") { call ->
            val kind = call.text("p_kind") ?: throw PostgrestError(400, "22023", "p_kind is required")
            val id = call.text("p_id") ?: throw PostgrestError(400, "22023", "p_id is required")
            val me = call.userId()
            val row = target(kind, id)
            val gym = text(row, "gym_id").orEmpty()
            if (fns.roleIn(me, gym) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            rows.insert(
                "content_reports",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("kind", kind)
                    put("target_id", id)
                    put("reporter", me)
                    put("reason", call.text("p_reason") ?: "other")
                    put("status", "open")
                }),
                listOf("kind", "target_id", "reporter"), false, null, true,
            )
            JsonNull
        }
        // Open reports of the gym, one row per reported message or challenge.
        fns.register("gym_reports") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            val open = rows.select("content_reports", listOf(eq("gym_id", gym), eq("status", "open")))
            JsonArray(open.groupBy { text(it, "kind") to text(it, "target_id") }.mapNotNull { (key, reports) ->
                val (kind, id) = key
                val row = runCatching { target(kind!!, id!!) }.getOrNull() ?: return@mapNotNull null
                val author = authorOf(kind!!, row)
                val group = text(row, "group_id")?.let { g -> rows.select("gym_groups", listOf(eq("id", g))).firstOrNull() }
                val membership = author?.let { a -> rows.select("gym_members", listOf(eq("gym_id", gym), eq("user_id", a))).firstOrNull() }
                buildJsonObject {
                    put("kind", kind)
                    put("target_id", id)
                    put("group_name", text(group, "name") ?: "Everyone")
                    put("member", author)
                    put("name", author?.let { fns.nameOf(it) } ?: "")
                    put("role", text(membership, "role") ?: "member")
                    put("said", text(row, if (kind == "message") "body" else "title") ?: "")
                    put("reasons", JsonArray(reports.mapNotNull { text(it, "reason") }.distinct().map(::JsonPrimitive)))
                    put("reporters", reports.size)
                    put("first_at", reports.mapNotNull { text(it, "created_at") }.minOrNull() ?: "")
                    put("paused", paused(membership))
                }
            })
        }
        // Staff close a report: "remove" takes the message or challenge down, anything else keeps it.
        fns.register("handle_report") { call ->
            val kind = call.text("p_kind") ?: throw PostgrestError(400, "22023", "p_kind is required")
            val id = call.text("p_target") ?: throw PostgrestError(400, "22023", "p_target is required")
            val row = target(kind, id)
            val me = fns.requireStaffOf(call, text(row, "gym_id").orEmpty())
            val action = call.text("p_action") ?: throw PostgrestError(400, "22023", "p_action is required")
            if (action == "remove") {
                if (kind == "message") rows.update("group_messages", listOf(eq("id", id)), buildJsonObject { put("removed", true); put("changed_at", Instant.now().toString()) })
                else rows.update("challenges", listOf(eq("id", id)), buildJsonObject { put("status", "removed"); put("ended_by", me) })
            }
            rows.update("content_reports", listOf(eq("kind", kind), eq("target_id", id), eq("status", "open")), buildJsonObject {
                put("status", if (action == "remove") "removed" else "kept")
                put("handled_by", me)
                put("handled_at", Instant.now().toString())
            })
            JsonNull
        }
    }
}
