// Stand-in database functions for staff shifts (clock in/out, the shift list with its pay periods,
// fixes, PINs and closed pay periods), over the rows of staff_shifts, staff_pins, gym_pay_settings
// (period, anchor, round_minutes, locked_through), gyms and gym_members.
package com.ralnodor.stubserver

import java.security.MessageDigest
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ShiftFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    fun registerAll() {
        fns.register("clock_in") { call ->
            val gym = gymOf(call)
            val me = fns.requireStaffOf(call, gym)
            if (openShift(gym, me) != null) throw PostgrestError(400, "P0001", "already_clocked_in")
            val row = rows.insert(
                "staff_shifts",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("user_id", me)
                    put("clock_in", Instant.now().toString())
                    put("clock_out", JsonNull)
                    put("in_method", "phone")
                    put("note", JsonNull)
                    put("edited", false)
                }),
                null, false, null, true,
            ).single()
            clockResult("in", row)
        }
        fns.register("clock_out") { call ->
            val gym = gymOf(call)
            val me = fns.requireStaffOf(call, gym)
            val open = openShift(gym, me) ?: throw PostgrestError(400, "P0001", "not_clocked_in")
            val row = rows.update(
                "staff_shifts",
                listOf(eq("id", RowFilter.text(open["id"])!!)),
                buildJsonObject {
                    put("clock_out", Instant.now().toString())
                    put("out_method", "phone")
                    call.text("p_note")?.let { put("note", it) }
                },
            ).single()
            clockResult("out", row)
        }
        fns.register("my_shift") { call ->
            val gym = gymOf(call)
            val me = call.userId()
            val role = fns.roleIn(me, gym)
            if (role == null || role == "member") return@register JsonNull
            val zone = zone(gym)
            val today = LocalDate.now(zone)
            val mine = shifts(gym).filter { RowFilter.text(it["user_id"]) == me }
            val open = mine.firstOrNull { it["clock_out"].isNull() }
            val weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toInstant()
            val last = mine.filter { !it["clock_out"].isNull() }.maxByOrNull { instant(it["clock_in"]) }
            buildJsonObject {
                put("today", today.toString())
                put("time_zone", zone.id)
                put("is_owner", role == "owner")
                put("has_pin", pinOf(gym, me) != null)
                put("open", open?.let {
                    buildJsonObject {
                        put("id", it["id"]!!)
                        put("clock_in", it["clock_in"]!!)
                        put("stale", Duration.between(instant(it["clock_in"]), Instant.now()).toHours() >= STALE_HOURS)
                    }
                } ?: JsonNull)
                put("week_minutes", mine.filter { !instant(it["clock_in"]).isBefore(weekStart) }.sumOf { minutes(it) })
                put("last", last?.let {
                    buildJsonObject {
                        put("clock_in", it["clock_in"]!!)
                        put("clock_out", it["clock_out"]!!)
                        put("minutes", minutes(it))
                    }
                } ?: JsonNull)
            }
        }
        fns.register("gym_shifts") { call ->
            val gym = gymOf(call)
            val me = fns.requireStaffOf(call, gym)
            val owner = fns.roleIn(me, gym) == "owner"
            val zone = zone(gym)
            val today = LocalDate.now(zone)
            // With no range asked for, the current pay period.
            val periods = payPeriods(gym, today)
            val from = call.text("p_from")?.let(LocalDate::parse) ?: periods.first().first
            val to = call.text("p_to")?.let(LocalDate::parse) ?: periods.first().second
            val locked = lockedThrough(gym)
            val start = from.atStartOfDay(zone).toInstant()
            val end = to.plusDays(1).atStartOfDay(zone).toInstant()
            // Coaches see their own shifts; the owner sees everyone's.
            val inRange = shifts(gym)
                .filter { owner || RowFilter.text(it["user_id"]) == me }
                .filter { instant(it["clock_in"]).let { t -> !t.isBefore(start) && t.isBefore(end) } }
                .sortedByDescending { instant(it["clock_in"]) }
            val staff = rows.select("gym_members", listOf(eq("gym_id", gym), eq("status", "active")))
                .filter { RowFilter.text(it["role"]).let { r -> r != null && r != "member" } }
            val list = inRange.map { shiftJson(it, zone, locked) }
            buildJsonObject {
                put("today", today.toString())
                put("time_zone", zone.id)
                put("is_owner", owner)
                put("me", me)
                put("from", from.toString())
                put("to", to.toString())
                put("locked_through", locked?.toString()?.let { JsonPrimitive(it) } ?: JsonNull)
                val pay = paySettings(gym)
                put("period", pay?.let { RowFilter.text(it["period"]) } ?: "biweekly")
                put("anchor", anchorOf(gym).toString())
                put("round_minutes", pay?.let { RowFilter.text(it["round_minutes"])?.toIntOrNull() } ?: 1)
                // Newest first; a period is closed once the lock reaches its last day.
                put("periods", JsonArray(periods.map { (start, end) ->
                    buildJsonObject {
                        put("from", start.toString())
                        put("to", end.toString())
                        put("closed", locked != null && !end.isAfter(locked))
                    }
                }))
                put("staff", JsonArray(staff.map { m ->
                    val uid = RowFilter.text(m["user_id"]).orEmpty()
                    buildJsonObject {
                        put("user_id", uid)
                        put("name", fns.nameOf(uid).orEmpty())
                        put("role", RowFilter.text(m["role"]).orEmpty())
                        put("has_pin", pinOf(gym, uid) != null)
                        put("clocked_in_at", openShift(gym, uid)?.get("clock_in") ?: JsonNull)
                    }
                }))
                put("shifts", JsonArray(list))
                put("totals", JsonArray(inRange.groupBy { RowFilter.text(it["user_id"]).orEmpty() }.map { (uid, own) ->
                    buildJsonObject {
                        put("user_id", uid)
                        put("name", fns.nameOf(uid).orEmpty())
                        put("shifts", own.size)
                        put("minutes", own.sumOf { minutes(it) })
                        put("rounded_minutes", own.sumOf { minutes(it) })
                        put("to_fix", own.count { needsFix(it) })
                    }
                }))
            }
        }
        fns.register("fix_shift") { call ->
            val caller = call.userId()
            val shiftId = call.text("p_shift")
            val clockIn = call.text("p_clock_in")?.let { Instant.parse(it) } ?: throw PostgrestError(400, "22023", "p_clock_in is required")
            val clockOut = call.text("p_clock_out")?.let { Instant.parse(it) }
            if (clockOut != null && !clockOut.isAfter(clockIn)) throw PostgrestError(400, "P0001", "clock_out_before_clock_in")
            val changes = buildJsonObject {
                put("clock_in", clockIn.toString())
                put("clock_out", clockOut?.toString()?.let { JsonPrimitive(it) } ?: JsonNull)
                put("note", call.args["p_note"] ?: JsonNull)
                put("edited", true)
                put("edited_by", caller)
            }
            if (shiftId != null) {
                val old = rows.select("staff_shifts", listOf(eq("id", shiftId))).firstOrNull()
                    ?: throw PostgrestError(404, "P0002", "shift_not_found")
                val gym = RowFilter.text(old["gym_id"]).orEmpty()
                requireOwner(caller, gym)
                requireOpenPeriod(gym, instant(old["clock_in"]))
                requireOpenPeriod(gym, clockIn)
                rows.update("staff_shifts", listOf(eq("id", shiftId)), changes)
            } else {
                val gym = gymOf(call)
                requireOwner(caller, gym)
                requireOpenPeriod(gym, clockIn)
                val user = call.text("p_user_id") ?: throw PostgrestError(400, "22023", "p_user_id is required")
                rows.insert(
                    "staff_shifts",
                    listOf(JsonObject(changes + buildJsonObject {
                        put("gym_id", gym)
                        put("user_id", user)
                        put("in_method", "added")
                    })),
                    null, false, null, true,
                )
            }
            JsonNull
        }
        fns.register("delete_shift") { call ->
            val caller = call.userId()
            val shiftId = call.text("p_shift") ?: throw PostgrestError(400, "22023", "p_shift is required")
            val old = rows.select("staff_shifts", listOf(eq("id", shiftId))).firstOrNull()
                ?: throw PostgrestError(404, "P0002", "shift_not_found")
            val gym = RowFilter.text(old["gym_id"]).orEmpty()
            requireOwner(caller, gym)
            requireOpenPeriod(gym, instant(old["clock_in"]))
            rows.delete("staff_shifts", listOf(eq("id", shiftId)))
            JsonNull
        }
        fns.register("set_staff_pin") { call ->
            val gym = gymOf(call)
            val me = fns.requireStaffOf(call, gym)
            val pin = call.text("p_pin") ?: ""
            if (!pin.all { it.isDigit() } || pin.length !in 4..8) throw PostgrestError(400, "P0001", "pin_invalid")
            rows.insert(
                "staff_pins",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("user_id", me)
                    put("pin_hash", hash("$gym/$me/$pin"))
                }),
                listOf("gym_id", "user_id"), false, null, true,
            )
            JsonNull
        }
        fns.register("close_pay_period") { call ->
            val gym = gymOf(call)
            requireOwner(call.userId(), gym)
            // No date reopens every period.
            val through = call.text("p_through")?.let(LocalDate::parse)
            if (paySettings(gym) == null) {
                rows.insert("gym_pay_settings", listOf(buildJsonObject { put("gym_id", gym) }), null, false, null, true)
            }
            rows.update("gym_pay_settings", listOf(eq("gym_id", gym)), buildJsonObject {
                put("locked_through", through?.toString()?.let { JsonPrimitive(it) } ?: JsonNull)
            })
            JsonNull
        }
    }

    private fun gymOf(call: RpcFunctions.Call) = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")

    private fun requireOwner(userId: String, gym: String) {
        if (fns.roleIn(userId, gym) != "owner") throw PostgrestError(403, "42501", "owner_only")
    }

    private fun requireOpenPeriod(gym: String, at: Instant) {
        val locked = lockedThrough(gym) ?: return
        if (!LocalDate.ofInstant(at, zone(gym)).isAfter(locked)) throw PostgrestError(400, "P0001", "period_closed")
    }

    private fun shifts(gym: String) = rows.select("staff_shifts", listOf(eq("gym_id", gym)))

    private fun openShift(gym: String, user: String) =
        shifts(gym).firstOrNull { RowFilter.text(it["user_id"]) == user && it["clock_out"].isNull() }

    private fun pinOf(gym: String, user: String) =
        rows.select("staff_pins", listOf(eq("gym_id", gym), eq("user_id", user))).firstOrNull()

    private fun paySettings(gym: String) = rows.select("gym_pay_settings", listOf(eq("gym_id", gym))).firstOrNull()

    private fun lockedThrough(gym: String): LocalDate? =
        paySettings(gym)?.let { RowFilter.text(it["locked_through"]) }?.let(LocalDate::parse)

    private fun anchorOf(gym: String): LocalDate =
        paySettings(gym)?.let { RowFilter.text(it["anchor"]) }?.let(LocalDate::parse) ?: LocalDate.parse(DEFAULT_ANCHOR)

    /**
     * The gym's pay periods, newest first: the one holding [today] and the [PERIODS_SHOWN] - 1 before
     * it; weekly and biweekly periods count from the anchor day, monthly ones are calendar months.
     */
    private fun payPeriods(gym: String, today: LocalDate): List<Pair<LocalDate, LocalDate>> {
        val period = paySettings(gym)?.let { RowFilter.text(it["period"]) } ?: "biweekly"
        if (period == "monthly") {
            return (0 until PERIODS_SHOWN).map { back ->
                val start = today.withDayOfMonth(1).minusMonths(back.toLong())
                start to start.plusMonths(1).minusDays(1)
            }
        }
        val days = if (period == "weekly") 7L else 14L
        val anchor = anchorOf(gym)
        val current = anchor.plusDays(Math.floorDiv(java.time.temporal.ChronoUnit.DAYS.between(anchor, today), days) * days)
        return (0 until PERIODS_SHOWN).map { back ->
            val start = current.minusDays(back * days)
            start to start.plusDays(days - 1)
        }
    }

    private fun zone(gym: String): ZoneId =
        rows.select("gyms", listOf(eq("id", gym))).firstOrNull()?.let { RowFilter.text(it["time_zone"]) }
            ?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.of(DEFAULT_ZONE)

    private fun needsFix(row: JsonObject) =
        row["clock_out"].isNull() && Duration.between(instant(row["clock_in"]), Instant.now()).toHours() >= STALE_HOURS

    private fun minutes(row: JsonObject): Int {
        val end = RowFilter.text(row["clock_out"])?.let(Instant::parse) ?: Instant.now()
        return Duration.between(instant(row["clock_in"]), end).toMinutes().toInt().coerceAtLeast(0)
    }

    private fun shiftJson(row: JsonObject, zone: ZoneId, locked: LocalDate?) = buildJsonObject {
        val uid = RowFilter.text(row["user_id"]).orEmpty()
        put("id", row["id"]!!)
        put("user_id", uid)
        put("name", fns.nameOf(uid).orEmpty())
        put("clock_in", row["clock_in"]!!)
        put("clock_out", row["clock_out"] ?: JsonNull)
        put("minutes", minutes(row))
        put("rounded_minutes", minutes(row))
        put("in_method", row["in_method"] ?: JsonPrimitive("phone"))
        put("out_method", row["out_method"] ?: JsonNull)
        put("note", row["note"] ?: JsonNull)
        put("needs_fix", needsFix(row))
        put("open", row["clock_out"].isNull())
        put("edited", row["edited"] ?: JsonPrimitive(false))
        put("edited_by", row["edited_by"] ?: JsonNull)
        put("locked", locked != null && !LocalDate.ofInstant(instant(row["clock_in"]), zone).isAfter(locked))
    }

    private fun clockResult(action: String, row: JsonObject) = buildJsonObject {
        put("action", action)
        put("shift_id", row["id"]!!)
        put("name", fns.nameOf(RowFilter.text(row["user_id"]).orEmpty()).orEmpty())
        put("clock_in", row["clock_in"]!!)
        put("clock_out", row["clock_out"] ?: JsonNull)
        put("minutes", minutes(row))
        put("missed", false)
    }

    private fun instant(value: JsonElement?): Instant = Instant.parse(RowFilter.text(value))

    private fun JsonElement?.isNull() = this == null || this == JsonNull

    private fun hash(s: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.toByteArray()))

    companion object {
        /** An open shift this old is flagged as needing a fix. */
        const val STALE_HOURS = 16L
        const val DEFAULT_ZONE = "America/Toronto"
        /** The day pay periods count from when the gym has set none (a Monday). */
        const val DEFAULT_ANCHOR = "2024-01-01"
        const val PERIODS_SHOWN = 6
    }
}
