// Stand-in database functions for the class schedule (the week's sessions, booking, waitlist,
// rosters and staff changes), over class_sessions, class_bookings, gyms and gym_members.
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

/**
 * Registers the schedule handlers on the shared RpcFunctions and stores no counts of its own:
 * booked numbers, waitlist sizes and waitlist positions are worked out again on each call from the
 * class_bookings rows, ordered by booked_at, with cancelled bookings left out. When a spot frees
 * up, promote moves the oldest waitlisted booking into the class.
 */
internal class ScheduleFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun zone(gym: String): ZoneId =
        RowFilter.text(gym(gym)?.get("time_zone"))?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.of(ShiftFunctions.DEFAULT_ZONE)

    private fun cancelMinutes(gym: String) = RowFilter.text(gym(gym)?.get("cancel_minutes"))?.toIntOrNull() ?: 120

    private fun session(id: String): JsonObject =
        rows.select("class_sessions", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "session_not_found")

    private fun starts(s: JsonObject): Instant = Instant.parse(RowFilter.text(s["starts_at"]))
    private fun minutes(s: JsonObject) = RowFilter.text(s["minutes"])?.toIntOrNull() ?: 60
    private fun capacity(s: JsonObject) = RowFilter.text(s["capacity"])?.toIntOrNull() ?: 0
    private fun cancelled(s: JsonObject) = RowFilter.text(s["cancelled"]) == "true"
    private fun gymOf(s: JsonObject) = RowFilter.text(s["gym_id"]).orEmpty()

    /** Live bookings of a session (booked and waitlist), oldest first. */
    private fun bookings(sessionId: String): List<JsonObject> =
        rows.select("class_bookings", listOf(eq("session_id", sessionId)))
            .filter { RowFilter.text(it["status"]) != "cancelled" }
            .sortedBy { Instant.parse(RowFilter.text(it["booked_at"])) }

    private fun waiting(sessionId: String) = bookings(sessionId).filter { RowFilter.text(it["status"]) == "waitlist" }
    private fun inClass(sessionId: String) = bookings(sessionId).filter { RowFilter.text(it["status"]) != "waitlist" }

    private fun position(booking: JsonObject): Int? =
        if (RowFilter.text(booking["status"]) != "waitlist") null
        else waiting(RowFilter.text(booking["session_id"])!!).indexOfFirst { it["id"] == booking["id"] } + 1

    private fun mine(sessionId: String, userId: String) =
        bookings(sessionId).firstOrNull { RowFilter.text(it["user_id"]) == userId }

    private fun book(s: JsonObject, userId: String, overCapacity: Boolean): JsonObject {
        val id = RowFilter.text(s["id"])!!
        mine(id, userId)?.let { return it }
        val status = if (inClass(id).size < capacity(s) || overCapacity) "booked" else "waitlist"
        return rows.insert(
            "class_bookings",
            listOf(buildJsonObject {
                put("session_id", id)
                put("gym_id", gymOf(s))
                put("user_id", userId)
                put("status", status)
                put("booked_at", Instant.now().toString())
            }),
            null, false, null, true,
        ).single()
    }

    /** When a spot opens, the first on the waitlist moves into the class. */
    private fun promote(s: JsonObject) {
        val id = RowFilter.text(s["id"])!!
        if (inClass(id).size >= capacity(s)) return
        val next = waiting(id).firstOrNull() ?: return
        rows.update("class_bookings", listOf(eq("id", RowFilter.text(next["id"])!!)), buildJsonObject { put("status", "booked") })
    }

    private fun requireBookable(s: JsonObject) {
        if (cancelled(s)) throw PostgrestError(400, "P0001", "class_cancelled")
        if (!starts(s).isAfter(Instant.now())) throw PostgrestError(400, "P0001", "class_started")
    }

    fun registerAll() {
        fns.register("gym_schedule") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            val role = fns.roleIn(me, gym) ?: throw PostgrestError(403, "42501", "not a member of this gym")
            val zone = zone(gym)
            val today = LocalDate.now(zone)
            val from = call.text("p_from")?.let(LocalDate::parse) ?: today
            val days = call.text("p_days")?.toIntOrNull() ?: 7
            val start = from.atStartOfDay(zone).toInstant()
            val end = from.plusDays(days.toLong()).atStartOfDay(zone).toInstant()
            val all = rows.select("class_sessions", listOf(eq("gym_id", gym)))
            val shown = all.filter { starts(it).let { t -> !t.isBefore(start) && t.isBefore(end) } }.sortedBy { starts(it) }
            val now = Instant.now()
            val cancelMinutes = cancelMinutes(gym)
            buildJsonObject {
                put("today", today.toString())
                put("now", now.toString())
                put("time_zone", zone.id)
                put("from", from.toString())
                put("days", days)
                put("last_day", from.plusDays(days - 1L).toString())
                put("is_staff", role != "member")
                put("is_owner", role == "owner")
                put("cancel_minutes", cancelMinutes)
                put("has_classes", all.isNotEmpty())
                put("pt_on", RowFilter.text(gym(gym)?.get("pt_on")) == "true")
                put("sessions", JsonArray(shown.map { s ->
                    val id = RowFilter.text(s["id"])!!
                    val my = mine(id, me)
                    buildJsonObject {
                        put("id", id)
                        put("class_id", s["class_id"] ?: JsonPrimitive(""))
                        put("name", s["name"] ?: JsonPrimitive(""))
                        put("date", LocalDate.ofInstant(starts(s), zone).toString())
                        put("starts_at", s["starts_at"]!!)
                        put("minutes", minutes(s))
                        put("capacity", capacity(s))
                        put("booked", inClass(id).size)
                        put("waitlist", waiting(id).size)
                        put("coach_id", s["coach_id"] ?: JsonNull)
                        put("coach_name", RowFilter.text(s["coach_id"])?.let { fns.nameOf(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("group_name", s["group_name"] ?: JsonNull)
                        put("cancelled", cancelled(s))
                        put("cancel_note", s["cancel_note"] ?: JsonNull)
                        put("past", !starts(s).isAfter(now))
                        put("cancel_by", starts(s).minus(Duration.ofMinutes(cancelMinutes.toLong())).toString())
                        put("my_status", my?.get("status") ?: JsonNull)
                        put("my_position", my?.let { position(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
                    }
                }))
                put("mine", JsonArray(all.filter { starts(it).isAfter(now) && !cancelled(it) }.sortedBy { starts(it) }.mapNotNull { s ->
                    val my = mine(RowFilter.text(s["id"])!!, me) ?: return@mapNotNull null
                    buildJsonObject {
                        put("kind", "class")
                        put("id", s["id"]!!)
                        put("name", s["name"] ?: JsonPrimitive(""))
                        put("starts_at", s["starts_at"]!!)
                        put("minutes", minutes(s))
                        put("coach_name", RowFilter.text(s["coach_id"])?.let { fns.nameOf(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("status", my["status"]!!)
                        put("position", position(my)?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("cancel_by", starts(s).minus(Duration.ofMinutes(cancelMinutes.toLong())).toString())
                    }
                }))
            }
        }
        fns.register("book_class") { call ->
            val s = session(call.text("p_session") ?: throw PostgrestError(400, "22023", "p_session is required"))
            val me = call.userId()
            if (fns.roleIn(me, gymOf(s)) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            requireBookable(s)
            val b = book(s, me, overCapacity = false)
            buildJsonObject {
                put("status", b["status"]!!)
                put("position", position(b)?.let { JsonPrimitive(it) } ?: JsonNull)
            }
        }
        fns.register("staff_book_class") { call ->
            val s = session(call.text("p_session") ?: throw PostgrestError(400, "22023", "p_session is required"))
            fns.requireStaffOf(call, gymOf(s))
            val member = call.text("p_user_id") ?: throw PostgrestError(400, "22023", "p_user_id is required")
            if (fns.roleIn(member, gymOf(s)) == null) throw PostgrestError(400, "P0001", "not_a_member")
            requireBookable(s)
            val over = (call.args["p_over"] as? JsonPrimitive)?.content == "true"
            val b = book(s, member, overCapacity = over)
            buildJsonObject {
                put("status", b["status"]!!)
                put("position", position(b)?.let { JsonPrimitive(it) } ?: JsonNull)
            }
        }
        fns.register("cancel_class_booking") { call ->
            val s = session(call.text("p_session") ?: throw PostgrestError(400, "22023", "p_session is required"))
            val me = call.userId()
            val my = mine(RowFilter.text(s["id"])!!, me) ?: throw PostgrestError(404, "P0002", "booking_not_found")
            if (!starts(s).isAfter(Instant.now())) throw PostgrestError(400, "P0001", "class_started")
            rows.update("class_bookings", listOf(eq("id", RowFilter.text(my["id"])!!)), buildJsonObject { put("status", "cancelled") })
            promote(s)
            JsonNull
        }
        fns.register("set_class_booking") { call ->
            val id = call.text("p_booking") ?: throw PostgrestError(400, "22023", "p_booking is required")
            val status = call.text("p_status") ?: throw PostgrestError(400, "22023", "p_status is required")
            if (status !in setOf("booked", "attended", "no_show", "cancelled")) throw PostgrestError(400, "22023", "unknown status $status")
            val b = rows.select("class_bookings", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "booking_not_found")
            val s = session(RowFilter.text(b["session_id"])!!)
            fns.requireStaffOf(call, gymOf(s))
            rows.update("class_bookings", listOf(eq("id", id)), buildJsonObject {
                put("status", status)
                if (status == "attended") put("checked_in_at", Instant.now().toString())
            })
            if (status == "cancelled") promote(s)
            JsonNull
        }
        fns.register("cancel_class_session") { call ->
            val s = session(call.text("p_session") ?: throw PostgrestError(400, "22023", "p_session is required"))
            fns.requireStaffOf(call, gymOf(s))
            rows.update("class_sessions", listOf(eq("id", RowFilter.text(s["id"])!!)), buildJsonObject {
                put("cancelled", true)
                put("cancel_note", call.args["p_note"] ?: JsonNull)
            })
            JsonNull
        }
        fns.register("class_roster") { call ->
            val s = session(call.text("p_session") ?: throw PostgrestError(400, "22023", "p_session is required"))
            val gym = gymOf(s)
            fns.requireStaffOf(call, gym)
            val id = RowFilter.text(s["id"])!!
            val now = Instant.now()
            buildJsonObject {
                put("session", buildJsonObject {
                    put("id", id)
                    put("name", s["name"] ?: JsonPrimitive(""))
                    put("date", LocalDate.ofInstant(starts(s), zone(gym)).toString())
                    put("starts_at", s["starts_at"]!!)
                    put("minutes", minutes(s))
                    put("capacity", capacity(s))
                    put("coach_name", RowFilter.text(s["coach_id"])?.let { fns.nameOf(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("cancelled", cancelled(s))
                    put("cancel_note", s["cancel_note"] ?: JsonNull)
                    put("past", !starts(s).isAfter(now))
                    put("ended", !starts(s).plus(Duration.ofMinutes(minutes(s).toLong())).isAfter(now))
                    put("booked", inClass(id).size)
                    put("waitlist", waiting(id).size)
                })
                put("time_zone", zone(gym).id)
                put("check_in_on", RowFilter.text(gym(gym)?.get("check_in_enabled")) == "true")
                put("bookings", JsonArray(bookings(id).map { b ->
                    val uid = RowFilter.text(b["user_id"]).orEmpty()
                    val p = rows.select("profiles", listOf(eq("user_id", uid))).firstOrNull()
                    buildJsonObject {
                        put("id", b["id"]!!)
                        put("user_id", uid)
                        put("first_name", p?.get("first_name") ?: JsonNull)
                        put("last_name", p?.get("last_name") ?: JsonNull)
                        put("status", b["status"]!!)
                        put("booked_at", b["booked_at"]!!)
                        put("position", position(b)?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("checked_in_at", b["checked_in_at"] ?: JsonNull)
                        put("no_shows", rows.select("class_bookings", listOf(eq("user_id", uid), eq("gym_id", gym), eq("status", "no_show"))).size)
                    }
                }))
            }
        }
    }
}
