// Stand-in database functions for personal-training appointments (a coach's open slots, booking,
// cancelling, staff marking status and payment, and the gym's appointment list), over
// pt_appointments, pt_coaches (a coach's minutes, price and weekly hours: {"1": {"start": "06:00",
// "end": "12:00"}, ...} by ISO weekday), gym_products, gym_desk_settings, gyms and gym_members.
package com.ralnodor.stubserver

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class AppointmentFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun zone(gym: String): ZoneId =
        RowFilter.text(gym(gym)?.get("time_zone"))?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.of(ShiftFunctions.DEFAULT_ZONE)

    private fun currency(gym: String): String =
        RowFilter.text(rows.select("gym_desk_settings", listOf(eq("gym_id", gym))).firstOrNull()?.get("currency")) ?: "cad"

    private fun cancelMinutes(gym: String) = RowFilter.text(gym(gym)?.get("cancel_minutes"))?.toIntOrNull() ?: 120

    private fun appointment(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_appointment") ?: throw PostgrestError(400, "22023", "p_appointment is required")
        return rows.select("pt_appointments", listOf(eq("id", id))).firstOrNull()
            ?: throw PostgrestError(404, "P0002", "appointment_not_found")
    }

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    /** Whether [coach] has a live appointment overlapping [start] for [minutes]. */
    private fun busy(gymId: String, coach: String, start: Instant, minutes: Long): Boolean {
        val end = start.plus(Duration.ofMinutes(minutes))
        return rows.select("pt_appointments", listOf(eq("gym_id", gymId), eq("coach_id", coach)))
            .filter { text(it, "status") != "cancelled" }
            .any { a ->
                val s = Instant.parse(text(a, "starts_at"))
                s.isBefore(end) && start.isBefore(s.plus(Duration.ofMinutes(text(a, "minutes")?.toLongOrNull() ?: 60)))
            }
    }

    fun registerAll() {
        // Each coach's free slots from p_from (today when null) for p_days: steps of the coach's
        // minutes inside their hours, not yet past and not taken.
        fns.register("pt_openings") { call ->
            val gymId = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            if (fns.roleIn(call.userId(), gymId) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            val zone = zone(gymId)
            val today = LocalDate.now(zone)
            val from = call.text("p_from")?.let(LocalDate::parse) ?: today
            val days = call.text("p_days")?.toLongOrNull() ?: 7
            val now = Instant.now()
            val coaches = rows.select("pt_coaches", listOf(eq("gym_id", gymId)))
                .filter { c -> fns.roleIn(text(c, "coach_id").orEmpty(), gymId).let { it != null && it != "member" } }
            buildJsonObject {
                put("today", today.toString())
                put("time_zone", zone.id)
                put("from", from.toString())
                put("days", days)
                put("last_day", from.plusDays(days - 1).toString())
                put("currency", currency(gymId))
                put("cancel_minutes", cancelMinutes(gymId))
                put("coaches", JsonArray(coaches.map { c ->
                    val coach = text(c, "coach_id").orEmpty()
                    val minutes = text(c, "minutes")?.toLongOrNull() ?: 60
                    val hours = c["hours"] as? JsonObject ?: JsonObject(emptyMap())
                    val slots = (0 until days).flatMap { d ->
                        val day = from.plusDays(d)
                        val h = hours[day.dayOfWeek.value.toString()] as? JsonObject ?: return@flatMap emptyList()
                        val open = text(h, "start")?.let(LocalTime::parse) ?: return@flatMap emptyList()
                        val close = text(h, "end")?.let(LocalTime::parse) ?: return@flatMap emptyList()
                        generateSequence(open) { it.plusMinutes(minutes).takeIf { n -> n.isAfter(it) } }
                            .takeWhile { !it.plusMinutes(minutes).isAfter(close) }
                            .map { day.atTime(it).atZone(zone).toInstant() }
                            .filter { it.isAfter(now) && !busy(gymId, coach, it, minutes) }
                            .map { it.toString() }
                            .toList()
                    }
                    val product = text(c, "product_id")?.let { p -> rows.select("gym_products", listOf(eq("id", p))).firstOrNull() }
                    buildJsonObject {
                        put("coach_id", coach)
                        put("name", fns.nameOf(coach) ?: "")
                        put("minutes", minutes)
                        put("product_name", text(product, "name"))
                        put("price_cents", text(c, "price_cents")?.toLongOrNull())
                        put("slots", JsonArray(slots.map(::JsonPrimitive)))
                    }
                }))
            }
        }

        // A member books a coach's slot for themselves; staff may book it for a member (p_user_id).
        fns.register("book_appointment") { call ->
            val gymId = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            if (fns.roleIn(me, gymId) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            val member = call.text("p_user_id") ?: me
            if (member != me) fns.requireStaffOf(call, gymId)
            val coachId = call.text("p_coach_id") ?: throw PostgrestError(400, "22023", "p_coach_id is required")
            fns.roleIn(coachId, gymId).let { if (it == null || it == "member") throw PostgrestError(400, "P0001", "not_a_coach") }
            val startsAt = Instant.parse(call.text("p_starts_at") ?: throw PostgrestError(400, "22023", "p_starts_at is required"))
            if (!startsAt.isAfter(Instant.now())) throw PostgrestError(400, "P0001", "slot_passed")
            val coach = rows.select("pt_coaches", listOf(eq("gym_id", gymId), eq("coach_id", coachId))).firstOrNull()
            val minutes = coach?.let { text(it, "minutes")?.toIntOrNull() } ?: 60
            if (busy(gymId, coachId, startsAt, minutes.toLong())) throw PostgrestError(409, "P0001", "slot_taken")
            val made = rows.insert(
                "pt_appointments",
                listOf(buildJsonObject {
                    put("gym_id", gymId)
                    put("coach_id", coachId)
                    put("user_id", member)
                    put("starts_at", startsAt.toString())
                    put("minutes", minutes)
                    put("status", "booked")
                    put("paid", false)
                    put("price_cents", coach?.get("price_cents") ?: JsonNull)
                    put("product_id", coach?.get("product_id") ?: JsonNull)
                    put("booked_by", me)
                }),
                null, false, null, true,
            ).single()
            made["id"] ?: JsonNull
        }

        // The member cancels their own appointment up to the gym's cancel window; staff any time.
        fns.register("cancel_appointment") { call ->
            val a = appointment(call)
            val gymId = text(a, "gym_id").orEmpty()
            val me = call.userId()
            val role = fns.roleIn(me, gymId)
            val staff = role != null && role != "member"
            if (!staff) {
                if (text(a, "user_id") != me) throw PostgrestError(403, "42501", "permission denied")
                val cutoff = Instant.parse(text(a, "starts_at")).minus(Duration.ofMinutes(cancelMinutes(gymId).toLong()))
                if (Instant.now().isAfter(cutoff)) throw PostgrestError(400, "P0001", "too_late_to_cancel")
            }
            if (text(a, "status") == "cancelled") return@register JsonNull
            rows.update("pt_appointments", listOf(eq("id", text(a, "id")!!)), buildJsonObject {
                put("status", "cancelled")
                put("cancelled_by", me)
                put("cancelled_at", Instant.now().toString())
            })
            JsonNull
        }

        // Staff set an appointment's status (booked, attended, no_show, cancelled), paid flag and sale.
        fns.register("set_appointment") { call ->
            val a = appointment(call)
            fns.requireStaffOf(call, text(a, "gym_id").orEmpty())
            val status = call.text("p_status")
            if (status != null && status !in setOf("booked", "attended", "no_show", "cancelled")) {
                throw PostgrestError(400, "22023", "unknown status $status")
            }
            rows.update("pt_appointments", listOf(eq("id", text(a, "id")!!)), buildJsonObject {
                status?.let { put("status", it) }
                (call.args["p_paid"] as? JsonPrimitive)?.takeIf { it != JsonNull }?.let { put("paid", it.content == "true") }
                call.text("p_sale_id")?.let { put("sale_id", it); put("paid", true) }
            })
            JsonNull
        }

        // Staff see the gym's appointments from p_from (today when null) for p_days; a member
        // sees only their own.
        fns.register("gym_appointment_list") { call ->
            val gymId = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            val role = fns.roleIn(me, gymId) ?: throw PostgrestError(403, "42501", "not a member of this gym")
            val staff = role != "member"
            val zone = zone(gymId)
            val today = LocalDate.now(zone)
            val from = call.text("p_from")?.let(LocalDate::parse) ?: today
            val days = call.text("p_days")?.toLongOrNull() ?: 7
            val start = from.atStartOfDay(zone).toInstant()
            val end = from.plusDays(days).atStartOfDay(zone).toInstant()
            val currency = currency(gymId)
            val all = rows.select("pt_appointments", listOf(eq("gym_id", gymId)))
            val shown = all
                .filter { staff || text(it, "user_id") == me }
                .filter { Instant.parse(text(it, "starts_at")).let { t -> !t.isBefore(start) && t.isBefore(end) } }
                .sortedBy { Instant.parse(text(it, "starts_at")) }
            buildJsonObject {
                put("today", today.toString())
                put("time_zone", zone.id)
                put("currency", currency)
                put("appointments", JsonArray(shown.map { a ->
                    val user = text(a, "user_id").orEmpty()
                    val profile = rows.select("profiles", listOf(eq("user_id", user))).firstOrNull()
                    val price = text(a, "price_cents")?.toLongOrNull()
                    val paid = text(a, "paid") == "true"
                    val product = text(a, "product_id")?.let { p -> rows.select("gym_products", listOf(eq("id", p))).firstOrNull() }
                    buildJsonObject {
                        put("id", text(a, "id"))
                        put("user_id", user)
                        put("name", fns.nameOf(user) ?: "")
                        put("first_name", profile?.get("first_name") ?: JsonNull)
                        put("starts_at", text(a, "starts_at"))
                        put("minutes", text(a, "minutes")?.toIntOrNull() ?: 60)
                        put("status", text(a, "status") ?: "booked")
                        put("paid", paid)
                        put("no_shows", all.count { text(it, "user_id") == user && text(it, "status") == "no_show" })
                        put("coach_name", text(a, "coach_id")?.let { fns.nameOf(it) })
                        put("price_cents", price)
                        put("currency", currency)
                        put("product_id", a["product_id"] ?: JsonNull)
                        put("product_name", product?.get("name") ?: JsonNull)
                        put("can_sell", staff && (price ?: 0) > 0 && !paid && text(a, "status") != "cancelled")
                    }
                }))
            }
        }
    }
}
