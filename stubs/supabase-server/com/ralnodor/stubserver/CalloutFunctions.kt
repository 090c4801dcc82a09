// Stand-in database functions for call-outs: a member calls out another member of their gym (or
// group) on a workout block or a metric, and the call-out shows as a card in that chat; the one
// called out accepts, passes or backs out, the caller may cancel while it is open. Over callouts,
// group_messages, gym_members, gym_group_members, published_workouts and workout_block_scores.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class CalloutFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun inRoom(user: String, gym: String, group: String?): Boolean {
        val role = fns.roleIn(user, gym) ?: return false
        return group == null || role != "member" ||
            rows.select("gym_group_members", listOf(eq("group_id", group), eq("user_id", user))).isNotEmpty()
    }

    /** The caller's best logged mark on the block, as "value unit", or "" when none. */
    private fun markOf(user: String, workout: String?, block: String?, unit: String): String {
        if (workout == null || block == null) return ""
        val best = rows.select("workout_block_scores", listOf(eq("workout_id", workout), eq("block_id", block), eq("user_id", user)))
            .mapNotNull { text(it, "primary_value")?.toDoubleOrNull() }.maxOrNull() ?: return ""
        val shown = if (best % 1.0 == 0.0) best.toLong().toString() else best.toString()
        return "$shown $unit".trim()
    }

    private fun card(c: JsonObject) = buildJsonObject {
        put("type", "callout")
        put("id", c["id"]!!)
        put("caller", fns.nameOf(text(c, "caller_id").orEmpty()) ?: "")
        put("target", fns.nameOf(text(c, "target_id").orEmpty()) ?: "")
        put("title", c["title"] ?: JsonPrimitive(""))
        put("mark", c["mark"] ?: JsonPrimitive(""))
        put("status", c["status"]!!)
        put("answer", c["answer"] ?: JsonNull)
    }

    fun registerAll() {
        fns.register("call_out") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            val group = call.text("p_group")?.lowercase()
            val me = call.userId()
            if (!inRoom(me, gym, group)) throw PostgrestError(403, "42501", "not a member of this gym")
            val target = call.text("p_member")?.lowercase() ?: throw PostgrestError(400, "22023", "p_member is required")
            if (target == me) throw PostgrestError(400, "P0001", "cannot_call_out_yourself")
            if (!inRoom(target, gym, group)) throw PostgrestError(404, "P0002", "member_not_found")
            val kind = call.text("p_kind") ?: throw PostgrestError(400, "22023", "p_kind is required")
            val workout = call.text("p_workout")?.lowercase()
            val block = call.text("p_block")?.lowercase()
            val metric = call.text("p_metric")
            val title = workout?.let { w -> text(rows.select("published_workouts", listOf(eq("id", w))).firstOrNull(), "title") }
                ?: metric ?: kind
            val now = Instant.now().toString()
            val c = rows.insert(
                "callouts",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("group_id", group?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("caller_id", me)
                    put("target_id", target)
                    put("kind", kind)
                    put("workout_id", workout?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("block_id", block?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("metric", metric?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("title", title)
                    put("mark", markOf(me, workout, block, call.text("p_shown_unit") ?: ""))
                    put("status", "open")
                    put("answer", JsonNull)
                    put("created_at", now)
                }),
                null, false, null, true,
            ).single()
            val message = rows.insert(
                "group_messages",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("group_id", group?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("author", me)
                    put("kind", "card")
                    put("body", "")
                    put("card", card(c))
                    put("removed", false)
                    put("created_at", now)
                    put("changed_at", now)
                }),
                null, false, null, true,
            ).single()
            rows.update("callouts", listOf(eq("id", text(c, "id")!!)), buildJsonObject { put("message_id", message["id"]!!) })
            c["id"] ?: JsonNull
        }
        // The one called out answers accept, pass or back_out; the caller may cancel. Only an
        // open call-out (or an accepted one, for backing out) takes an answer.
        fns.register("answer_callout") { call ->
            val id = call.text("p_callout")?.lowercase() ?: throw PostgrestError(400, "22023", "p_callout is required")
            val me = call.userId()
            val c = rows.select("callouts", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "callout_not_found")
            val answer = call.text("p_answer") ?: throw PostgrestError(400, "22023", "p_answer is required")
            val status = text(c, "status")
            val next = when {
                answer == "cancel" && text(c, "caller_id") == me && status == "open" -> "cancelled"
                text(c, "target_id") != me -> throw PostgrestError(403, "42501", "not_your_callout")
                answer == "accept" && status == "open" -> "accepted"
                answer == "pass" && status == "open" -> "passed"
                answer == "back_out" && (status == "open" || status == "accepted") -> "backed_out"
                answer !in setOf("accept", "pass", "back_out", "cancel") -> throw PostgrestError(400, "22023", "unknown_answer")
                else -> throw PostgrestError(400, "P0001", "callout_closed")
            }
            val now = Instant.now().toString()
            val updated = rows.update("callouts", listOf(eq("id", id)), buildJsonObject {
                put("status", next)
                put("answer", answer)
                put("answered_at", now)
            }).single()
            text(c, "message_id")?.let { m ->
                rows.update("group_messages", listOf(eq("id", m)), buildJsonObject {
                    put("card", card(updated))
                    put("changed_at", now)
                })
            }
            JsonPrimitive(next)
        }
    }
}
