// Stand-in database functions for gym and group chat (rules, joining, posting, reading, removing,
// muting), over group_messages, chat_rules_accepted, group_chat_prefs, gym_everyone_members,
// gym_group_members and gym_members.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ChatFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)
    private fun isNull(column: String) = RowFilter.Compare(column, "is", "null", false)

    /** The gym and the group (null for the whole gym's chat) a call names, after the caller may read them. */
    private fun room(call: RpcFunctions.Call): Pair<String, String?> {
        val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
        val group = call.text("p_group")?.lowercase()
        val me = call.userId()
        val role = fns.roleIn(me, gym) ?: throw PostgrestError(403, "42501", "not a member of this gym")
        if (group != null && role == "member") {
            val inGroup = rows.select("gym_group_members", listOf(eq("group_id", group), eq("user_id", me))).isNotEmpty()
            if (!inGroup) throw PostgrestError(403, "42501", "not in this group")
        }
        return gym to group
    }

    private fun roomFilters(gym: String, group: String?) =
        listOf(eq("gym_id", gym), if (group == null) isNull("group_id") else eq("group_id", group))

    private fun prefs(call: RpcFunctions.Call, gym: String, group: String?, changes: JsonObject) {
        rows.insert(
            "group_chat_prefs",
            listOf(JsonObject(buildJsonObject {
                put("gym_id", gym)
                put("group_key", group ?: "")
                put("user_id", call.userId())
            } + changes)),
            listOf("gym_id", "group_key", "user_id"), false, null, true,
        )
    }

    private fun messageJson(m: JsonObject, gym: String, me: String) = buildJsonObject {
        val author = RowFilter.text(m["author"])
        put("id", m["id"]!!)
        put("created_at", m["created_at"]!!)
        put("changed_at", m["changed_at"] ?: m["created_at"]!!)
        put("kind", m["kind"] ?: JsonPrimitive("text"))
        put("body", m["body"] ?: JsonPrimitive(""))
        put("author", author?.let { JsonPrimitive(it) } ?: JsonNull)
        put("author_name", author?.let { fns.nameOf(it) }.orEmpty())
        put("author_role", author?.let { fns.roleIn(it, gym) } ?: "member")
        put("is_me", author == me)
        put("removed", RowFilter.text(m["removed"]) == "true")
        put("card", m["card"]?.let { mine(it, me) } ?: JsonNull)
    }

    /** A call-out card says which side of it the viewer is on. */
    private fun mine(card: JsonElement, me: String): JsonElement {
        val c = card as? JsonObject ?: return card
        if (RowFilter.text(c["type"]) != "callout") return card
        val callout = rows.select("callouts", listOf(eq("id", RowFilter.text(c["id"]).orEmpty()))).firstOrNull() ?: return card
        val side = when (me) {
            RowFilter.text(callout["caller_id"]) -> "caller"
            RowFilter.text(callout["target_id"]) -> "target"
            else -> return card
        }
        return JsonObject(c + ("mine" to JsonPrimitive(side)))
    }

    fun registerAll() {
        fns.register("accept_chat_rules") { call ->
            rows.insert(
                "chat_rules_accepted",
                listOf(buildJsonObject {
                    put("user_id", call.userId())
                    put("version", call.args["p_version"] ?: JsonPrimitive(1))
                    put("accepted_at", Instant.now().toString())
                }),
                listOf("user_id"), false, null, true,
            )
            JsonNull
        }
        // Leaving chat takes back the rules; posting needs them accepted again.
        fns.register("leave_chat") { call ->
            rows.delete("chat_rules_accepted", listOf(eq("user_id", call.userId())))
            JsonNull
        }
        fns.register("join_everyone") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            val me = call.userId()
            if (fns.roleIn(me, gym) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            rows.insert(
                "gym_everyone_members",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("user_id", me)
                    put("joined", (call.args["p_join"] as? JsonPrimitive)?.content == "true")
                }),
                listOf("gym_id", "user_id"), false, null, true,
            )
            JsonNull
        }
        fns.register("set_group_chat_muted") { call ->
            val (gym, group) = room(call)
            prefs(call, gym, group, buildJsonObject { put("muted", (call.args["p_muted"] as? JsonPrimitive)?.content == "true") })
            JsonNull
        }
        fns.register("mark_group_chat_read") { call ->
            val (gym, group) = room(call)
            prefs(call, gym, group, buildJsonObject { put("read_at", Instant.now().toString()) })
            JsonNull
        }
        fns.register("post_group_message") { call ->
            val (gym, group) = room(call)
            val me = call.userId()
            if (rows.select("chat_rules_accepted", listOf(eq("user_id", me))).isEmpty()) {
                throw PostgrestError(403, "P0001", "chat_rules")
            }
            val body = call.text("p_body") ?: throw PostgrestError(400, "P0001", "empty_message")
            val clientId = call.text("p_client_id")
            // A retried send with the same client id is the same message.
            val earlier = clientId?.let {
                rows.select("group_messages", listOf(eq("author", me), eq("client_id", it))).firstOrNull()
            }
            val message = earlier ?: rows.insert(
                "group_messages",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("group_id", group?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("author", me)
                    put("kind", "text")
                    put("body", body)
                    put("client_id", clientId?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("removed", false)
                    val now = Instant.now().toString()
                    put("created_at", now)
                    put("changed_at", now)
                }),
                null, false, null, true,
            ).single()
            messageJson(message, gym, me)
        }
        // Messages changed after p_after (oldest first), or the latest p_limit before p_before.
        fns.register("group_chat") { call ->
            val (gym, group) = room(call)
            val me = call.userId()
            val limit = call.text("p_limit")?.toIntOrNull() ?: 50
            val after = call.text("p_after")
            val before = call.text("p_before")
            var list = rows.select("group_messages", roomFilters(gym, group))
            if (before != null) list = list.filter { (RowFilter.compareValues(it["created_at"], before) ?: 0) < 0 }
            list = if (after != null) {
                RowStore.sort(list.filter { (RowFilter.compareValues(it["changed_at"], after) ?: 0) > 0 }, listOf(RowOrder("changed_at", false, false)))
                    .take(limit)
            } else {
                RowStore.sort(list, listOf(RowOrder("created_at", true, false))).take(limit).reversed()
            }
            JsonArray(list.map { messageJson(it, gym, me) })
        }
        // The author or the gym's staff take a message down; it stays in the list as removed.
        fns.register("delete_group_message") { call ->
            val id = call.text("p_message") ?: throw PostgrestError(400, "22023", "p_message is required")
            val m = rows.select("group_messages", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "message_not_found")
            val me = call.userId()
            if (RowFilter.text(m["author"]) != me) fns.requireStaffOf(call, RowFilter.text(m["gym_id"]).orEmpty())
            rows.update("group_messages", listOf(eq("id", id)), buildJsonObject {
                put("removed", true)
                put("body", "")
                put("changed_at", Instant.now().toString())
            })
            JsonNull
        }
    }
}
