// Stand-in database functions for gym check-in (door code, front desk, today's list, undo, the
// member's own status and the visits report), over gym_visits, gyms, gym_members and profiles.
package com.ralnodor.stubserver

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class CheckInFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun zone(gym: String): ZoneId =
        RowFilter.text(gym(gym)?.get("time_zone"))?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.of(ShiftFunctions.DEFAULT_ZONE)

    private fun visits(gym: String) = rows.select("gym_visits", listOf(eq("gym_id", gym)))

    private fun at(row: JsonObject): Instant = Instant.parse(RowFilter.text(row["visited_at"]))

    private fun profile(userId: String): JsonObject? =
        rows.select("profiles", listOf(eq("user_id", userId))).firstOrNull()

    /** Records a visit and answers it as the check-in screens read it. */
    private fun record(gym: String, userId: String, method: String, by: String): JsonObject {
        val visit = rows.insert(
            "gym_visits",
            listOf(buildJsonObject {
                put("gym_id", gym)
                put("user_id", userId)
                put("method", method)
                put("visited_at", Instant.now().toString())
                put("recorded_by", by)
            }),
            null, false, null, true,
        ).single()
        return visitJson(visit, gym)
    }

    private fun visitJson(visit: JsonObject, gym: String): JsonObject {
        val uid = RowFilter.text(visit["user_id"])
        val p = uid?.let { profile(it) }
        val zone = zone(gym)
        val month = LocalDate.now(zone).withDayOfMonth(1).atStartOfDay(zone).toInstant()
        return buildJsonObject {
            put("visit_id", visit["id"]!!)
            put("user_id", visit["user_id"] ?: JsonNull)
            put("guest_id", visit["guest_id"] ?: JsonNull)
            put("first_name", p?.get("first_name") ?: JsonNull)
            put("last_name", p?.get("last_name") ?: JsonNull)
            put("name", uid?.let { fns.nameOf(it) } ?: "")
            put("gym_name", gym(gym)?.get("name") ?: JsonNull)
            put("method", visit["method"] ?: JsonNull)
            put("visited_at", visit["visited_at"]!!)
            put("visits_this_month", visits(gym).count { RowFilter.text(it["user_id"]) == uid && !at(it).isBefore(month) })
        }
    }

    private fun requireActiveMember(userId: String, gym: String) {
        if (fns.roleIn(userId, gym) == null) throw PostgrestError(403, "P0001", "not_a_member")
    }

    fun registerAll() {
        fns.register("my_check_in") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            if (fns.roleIn(me, gym) == null) return@register JsonArray(emptyList())
            val zone = zone(gym)
            val month = LocalDate.now(zone).withDayOfMonth(1).atStartOfDay(zone).toInstant()
            val mine = visits(gym).filter { RowFilter.text(it["user_id"]) == me }
            JsonArray(listOf(buildJsonObject {
                put("enabled", RowFilter.text(gym(gym)?.get("check_in_enabled")) == "true")
                put("visits_this_month", mine.count { !at(it).isBefore(month) })
                put("last_visit_at", mine.maxByOrNull { at(it) }?.get("visited_at") ?: JsonNull)
            }))
        }
        // The door shows a gym's code; a signed-in member who sends it is checked in there.
        fns.register("check_in_at_door") { call ->
            val code = call.text("p_code") ?: throw PostgrestError(400, "22023", "p_code is required")
            val me = call.userId()
            val g = rows.rows("gyms").firstOrNull { RowFilter.text(it["door_code"]) == code }
                ?: throw PostgrestError(404, "P0002", "unknown_code")
            val gym = RowFilter.text(g["id"])!!
            if (RowFilter.text(g["check_in_enabled"]) != "true") throw PostgrestError(400, "P0001", "check_in_off")
            requireActiveMember(me, gym)
            JsonArray(listOf(record(gym, me, "door", me)))
        }
        fns.register("desk_check_in") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val staff = fns.requireStaffOf(call, gym)
            val member = call.text("p_user_id") ?: throw PostgrestError(400, "22023", "p_user_id is required")
            // The desk's answer carries a result: not_a_member, already (today's earlier visit) or checked_in.
            if (fns.roleIn(member, gym) == null) {
                return@register JsonArray(listOf(buildJsonObject { put("result", "not_a_member"); put("name", fns.nameOf(member) ?: "") }))
            }
            val zone = zone(gym)
            val start = LocalDate.now(zone).atStartOfDay(zone).toInstant()
            val earlier = visits(gym).filter { RowFilter.text(it["user_id"]) == member && !at(it).isBefore(start) }.maxByOrNull { at(it) }
            val before = visits(gym).filter { RowFilter.text(it["user_id"]) == member }.map { at(it) }
            val (result, answer) = if (earlier != null) "already" to visitJson(earlier, gym) else "checked_in" to record(gym, member, "desk", staff)
            // The desk card's visits: the member's in the last 30 days, and the one before this check-in.
            val visitedAt = at(answer)
            val since = visitedAt.minus(java.time.Duration.ofDays(30))
            val previous = before.filter { it.isBefore(visitedAt) }.maxOrNull()
            JsonArray(listOf(JsonObject(answer + mapOf(
                "result" to JsonPrimitive(result),
                "visits_30d" to JsonPrimitive((before + visitedAt).distinct().count { !it.isBefore(since) && !it.isAfter(visitedAt) }),
                "previous_visit_at" to (previous?.let { JsonPrimitive(it.toString()) } ?: JsonNull),
            ))))
        }
        fns.register("gym_visits_today") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            fns.requireStaffOf(call, gym)
            val zone = zone(gym)
            val start = LocalDate.now(zone).atStartOfDay(zone).toInstant()
            JsonArray(visits(gym).filter { !at(it).isBefore(start) }.sortedByDescending { at(it) }.map { visitJson(it, gym) })
        }
        fns.register("undo_visit") { call ->
            val id = call.text("p_visit_id") ?: throw PostgrestError(400, "22023", "p_visit_id is required")
            val visit = rows.select("gym_visits", listOf(eq("id", id))).firstOrNull()
                ?: throw PostgrestError(404, "P0002", "visit_not_found")
            fns.requireStaffOf(call, RowFilter.text(visit["gym_id"]).orEmpty())
            rows.delete("gym_visits", listOf(eq("id", id)))
            JsonNull
        }
        fns.register("gym_visits_report") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            fns.requireStaffOf(call, gym)
            val days = call.text("p_days")?.toIntOrNull() ?: 30
            val zone = zone(gym)
            val since = Instant.now().minus(Duration.ofDays(days.toLong()))
            val recent = visits(gym).filter { !at(it).isBefore(since) }
            val members = rows.select("gym_members", listOf(eq("gym_id", gym), eq("status", "active")))
            buildJsonObject {
                put("days", days)
                put("total", recent.size)
                put("people", recent.mapNotNull { RowFilter.text(it["user_id"]) }.toSet().size)
                put("by_hour", JsonArray((0..23).map { h ->
                    buildJsonObject {
                        put("hour", h)
                        put("visits", recent.count { at(it).atZone(zone).hour == h })
                    }
                }))
                put("members", JsonArray(members.map { m ->
                    val uid = RowFilter.text(m["user_id"]).orEmpty()
                    val own = visits(gym).filter { RowFilter.text(it["user_id"]) == uid }
                    val p = profile(uid)
                    buildJsonObject {
                        put("user_id", uid)
                        put("first_name", p?.get("first_name") ?: JsonNull)
                        put("last_name", p?.get("last_name") ?: JsonNull)
                        put("role", m["role"] ?: JsonPrimitive("member"))
                        put("visits", own.count { !at(it).isBefore(since) })
                        put("last_visit_at", own.maxByOrNull { at(it) }?.let { JsonPrimitive(at(it).atZone(zone).toOffsetDateTime().toString()) } ?: JsonNull)
                    }
                }))
            }
        }
    }
}
