// Stand-in database functions for challenges (start, list, standings, join, typed-in entries,
// end or remove, and the caller's live lift challenges), over gym_group_members, challenges,
// challenge_members, challenge_entries, performance_entries and workout_block_scores.
package com.ralnodor.stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ChallengeFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun today(): String = LocalDate.now(ZoneOffset.UTC).toString()

    private fun isStaff(user: String, gym: String) = fns.roleIn(user, gym).let { it != null && it != "member" }

    private fun inGroup(user: String, group: String) =
        rows.select("gym_group_members", listOf(eq("group_id", group), eq("user_id", user))).isNotEmpty()

    /** Whether [user] may see a challenge or start one in [gym] / [group]. */
    private fun canSee(user: String, gym: String, group: String?) =
        fns.roleIn(user, gym) != null && (group == null || inGroup(user, group) || isStaff(user, gym))

    private fun challenge(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_challenge") ?: throw PostgrestError(400, "22023", "p_challenge is required")
        val c = rows.select("challenges", listOf(eq("id", id))).firstOrNull()?.takeIf { text(it, "status") != "removed" }
            ?: throw PostgrestError(404, "P0002", "challenge_not_found")
        if (!canSee(call.userId(), text(c, "gym_id").orEmpty(), text(c, "group_id"))) throw PostgrestError(403, "42501", "permission denied")
        return c
    }

    /** "active" until ended by hand or past its last day. */
    private fun status(c: JsonObject): String =
        text(c, "status").takeIf { it != "active" } ?: if ((text(c, "ends_on") ?: "") < today()) "ended" else "active"

    private fun spec(c: JsonObject): JsonObject = c["spec"] as? JsonObject ?: JsonObject(emptyMap())

    private fun members(c: JsonObject): List<String> =
        rows.select("challenge_members", listOf(eq("challenge_id", text(c, "id")!!))).mapNotNull { text(it, "user_id") }

    private fun inRange(c: JsonObject, day: String?) =
        day != null && day.take(10) >= text(c, "starts_on").orEmpty() && day.take(10) <= text(c, "ends_on").orEmpty()

    private fun enters(c: JsonObject): String? =
        if (text(c, "kind") == "custom") RowFilter.text(spec(c)["enters"]) ?: "own" else null

    /** Each member's value and whether lower wins, worked out from what the challenge counts. */
    private fun values(c: JsonObject): Pair<Map<String, Double>, Boolean> {
        val spec = spec(c)
        val metric = RowFilter.text(spec["metric"])
        val out = LinkedHashMap<String, Double>()
        var lower = false
        for (user in members(c)) {
            val v: Double? = when (text(c, "kind")) {
                "custom" -> rows.select("challenge_entries", listOf(eq("challenge_id", text(c, "id")!!), eq("user_id", user)))
                    .mapNotNull { text(it, "value")?.toDoubleOrNull() }.takeIf { it.isNotEmpty() }?.sum()
                "lift", "result" -> {
                    val mine = rows.select("performance_entries", listOf(eq("athlete_id", user)))
                        .filter { text(it, "metric") == metric && inRange(c, text(it, "recorded_on")) }
                    lower = mine.any { text(it, "better") == "lower" }
                    val values = mine.mapNotNull { text(it, "value")?.toDoubleOrNull() }
                    if (lower) values.minOrNull() else values.maxOrNull()
                }
                "workouts" -> rows.select("workout_block_scores", listOf(eq("user_id", user)))
                    .filter { inRange(c, text(it, "logged_at")) }
                    .mapNotNull { text(it, "workout_id") }.toSet().size.toDouble().takeIf { it > 0 }
                "score" -> rows.select("workout_block_scores", listOf(eq("user_id", user)))
                    .filter { text(it, "block_id") == RowFilter.text(spec["block"]) && inRange(c, text(it, "logged_at")) }
                    .mapNotNull { text(it, "primary_value")?.toDoubleOrNull() }.maxOrNull()
                else -> null
            }
            if (v != null) out[user] = v
        }
        return out to lower
    }

    private fun valueText(c: JsonObject, v: Double): String {
        val n = if (v == Math.floor(v)) v.toLong().toString() else v.toString()
        val unit = RowFilter.text(spec(c)["unit"])
        return if (unit.isNullOrBlank()) n else "$n $unit"
    }

    /** Members with a value, best first, then the rest. */
    private fun standings(c: JsonObject, me: String): List<JsonObject> {
        val (values, lower) = values(c)
        val target = RowFilter.text(spec(c)["target"])?.toDoubleOrNull()
        val ranked = values.entries.sortedBy { if (lower) it.value else -it.value }
        val rest = members(c).filter { it !in values }
        return ranked.mapIndexed { i, (user, v) ->
            buildJsonObject {
                put("member", user)
                put("name", fns.nameOf(user) ?: "")
                put("value_text", valueText(c, v))
                put("place", i + 1)
                put("is_me", user == me)
                put("done", target != null && (if (lower) v <= target else v >= target))
            }
        } + rest.map { user ->
            buildJsonObject {
                put("member", user)
                put("name", fns.nameOf(user) ?: "")
                put("is_me", user == me)
            }
        }
    }

    private fun line(s: JsonObject) = buildJsonObject {
        put("name", s["name"] ?: JsonPrimitive(""))
        put("value", s["value_text"] ?: JsonPrimitive(""))
    }

    private fun summary(c: JsonObject, me: String): JsonElement {
        val gym = text(c, "gym_id").orEmpty()
        val creator = text(c, "created_by")
        val mine = creator == me
        val staff = isStaff(me, gym)
        val status = status(c)
        val board = standings(c, me).filter { it["place"] != null }
        val spec = spec(c)
        return buildJsonObject {
            put("type", "challenge")
            put("id", text(c, "id"))
            put("kind", text(c, "kind"))
            put("title", text(c, "title") ?: "")
            put("details", text(c, "details") ?: "")
            put("starts_on", text(c, "starts_on"))
            put("ends_on", text(c, "ends_on"))
            put("status", status)
            put("creator", creator?.let { fns.nameOf(it) } ?: "")
            put("members", members(c).size)
            put("joined", me in members(c))
            put("mine", mine)
            put("can_end", status == "active" && (mine || staff))
            put("can_remove", mine || staff)
            put("enters", enters(c))
            put("unit", RowFilter.text(spec["unit"]))
            put("goal", RowFilter.text(spec["goal"]))
            put("target", RowFilter.text(spec["target"]))
            put("leader", board.firstOrNull()?.let(::line) ?: JsonNull)
            put("result", if (status != "ended") JsonNull else buildJsonObject {
                put("winner", board.firstOrNull()?.get("name") ?: JsonNull)
                put("top", JsonArray(board.take(3).map(::line)))
            })
        }
    }

    private fun join(c: JsonObject, user: String) {
        rows.insert(
            "challenge_members",
            listOf(buildJsonObject {
                put("challenge_id", text(c, "id"))
                put("user_id", user)
                put("joined_at", Instant.now().toString())
            }),
            listOf("challenge_id", "user_id"), true, null, true,
        )
    }

    fun registerAll() {
        fns.register("start_challenge") { call ->
            val gym = call.text("p_gym") ?: throw PostgrestError(400, "22023", "p_gym is required")
            val group = call.text("p_group")
            val me = call.userId()
            if (!canSee(me, gym, group)) throw PostgrestError(403, "42501", "permission denied")
            val kind = call.text("p_kind") ?: throw PostgrestError(400, "22023", "p_kind is required")
            if (kind !in setOf("workouts", "score", "result", "lift", "custom")) throw PostgrestError(400, "22023", "unknown kind $kind")
            val endsOn = call.text("p_ends_on")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?: throw PostgrestError(400, "22023", "p_ends_on must be a date")
            if (endsOn.toString() < today()) throw PostgrestError(400, "P0001", "ends_in_the_past")
            val made = rows.insert(
                "challenges",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("group_id", group)
                    put("kind", kind)
                    put("title", call.text("p_title") ?: "")
                    put("details", call.text("p_details") ?: "")
                    put("starts_on", today())
                    put("ends_on", endsOn.toString())
                    put("status", "active")
                    put("created_by", me)
                    put("spec", call.args["p_spec"] as? JsonObject ?: JsonObject(emptyMap()))
                }),
                null, false, null, true,
            ).single()
            join(made, me)
            made["id"] ?: JsonNull
        }

        fns.register("group_challenges_list") { call ->
            val gym = call.text("p_gym") ?: throw PostgrestError(400, "22023", "p_gym is required")
            val group = call.text("p_group")
            val me = call.userId()
            if (!canSee(me, gym, group)) throw PostgrestError(403, "42501", "permission denied")
            val list = rows.select("challenges", listOf(eq("gym_id", gym)))
                .filter { text(it, "group_id") == group && text(it, "status") != "removed" }
                .sortedByDescending { text(it, "created_at") }
            JsonArray(list.map { c -> buildJsonObject { put("summary", summary(c, me)) } })
        }

        fns.register("challenge_standings") { call ->
            val c = challenge(call)
            JsonArray(standings(c, call.userId()))
        }

        fns.register("join_challenge") { call ->
            val c = challenge(call)
            val me = call.userId()
            if ((call.args["p_join"] as? JsonPrimitive)?.content == "false") {
                rows.delete("challenge_members", listOf(eq("challenge_id", text(c, "id")!!), eq("user_id", me)))
            } else {
                if (status(c) != "active") throw PostgrestError(400, "P0001", "challenge_ended")
                join(c, me)
            }
            JsonNull
        }

        // A typed-in number for a custom challenge: a member's own, or staff and the creator for
        // a member when the challenge takes entries for members.
        fns.register("add_challenge_entry") { call ->
            val c = challenge(call)
            val me = call.userId()
            if (status(c) != "active") throw PostgrestError(400, "P0001", "challenge_ended")
            val value = call.text("p_value")?.toDoubleOrNull()?.takeIf { it.isFinite() }
                ?: throw PostgrestError(400, "22023", "p_value must be a number")
            val member = call.text("p_member") ?: me
            when (enters(c)) {
                "own" -> if (member != me) throw PostgrestError(403, "42501", "members enter their own")
                "for_members" -> if (text(c, "created_by") != me && !isStaff(me, text(c, "gym_id").orEmpty())) {
                    throw PostgrestError(403, "42501", "only the coach enters results")
                }
                else -> throw PostgrestError(400, "P0001", "this challenge takes no entries")
            }
            if (!canSee(member, text(c, "gym_id").orEmpty(), text(c, "group_id"))) throw PostgrestError(400, "P0001", "not_in_this_group")
            join(c, member)
            rows.insert(
                "challenge_entries",
                listOf(buildJsonObject {
                    put("challenge_id", text(c, "id"))
                    put("user_id", member)
                    put("value", value)
                    put("on", call.text("p_on") ?: today())
                    put("entered_by", me)
                }),
                null, false, null, true,
            )
            JsonNull
        }

        // The creator or staff end a challenge ("end") or take it down ("remove").
        fns.register("end_challenge") { call ->
            val c = challenge(call)
            val me = call.userId()
            if (text(c, "created_by") != me && !isStaff(me, text(c, "gym_id").orEmpty())) throw PostgrestError(403, "42501", "permission denied")
            val status = when (call.text("p_action")) {
                "end" -> "ended"
                "remove" -> "removed"
                else -> throw PostgrestError(400, "22023", "unknown action")
            }
            rows.update("challenges", listOf(eq("id", text(c, "id")!!)), buildJsonObject {
                put("status", status)
                put("ended_at", Instant.now().toString())
                put("ended_by", me)
            })
            JsonNull
        }

        // The caller's joined, live lift challenges: metric and dates.
        fns.register("my_lift_challenges") { call ->
            val me = call.userId()
            val joined = rows.select("challenge_members", listOf(eq("user_id", me))).mapNotNull { text(it, "challenge_id") }.toSet()
            JsonArray(rows.rows("challenges")
                .filter { text(it, "id") in joined && text(it, "kind") == "lift" && status(it) == "active" }
                .filter { canSee(me, text(it, "gym_id").orEmpty(), text(it, "group_id")) }
                .mapNotNull { c ->
                    val metric = RowFilter.text(spec(c)["metric"]) ?: return@mapNotNull null
                    buildJsonObject {
                        put("metric", metric)
                        put("starts_on", text(c, "starts_on"))
                        put("ends_on", text(c, "ends_on"))
                    }
                })
        }
    }
}
