// Stand-in database functions for the gym's money reports and collections: the payments report
// (rows, totals and groupings) over gym_payments, the expiring report over member_plans and
// member_contracts, the collections list over gym_collections, and the accounting export's
// saved accounts over accounting_accounts.
package com.ralnodor.stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ReportFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)
    private fun gymOf(call: RpcFunctions.Call) = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
    private fun long(e: JsonElement?): Long = RowFilter.text(e)?.toDoubleOrNull()?.toLong() ?: 0
    private fun text(row: JsonObject, key: String): String? = RowFilter.text(row[key])?.takeIf { it.isNotBlank() }
    private fun date(text: String?): LocalDate? = text?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }

    private fun gymRow(gym: String): JsonObject? = rows.select("gyms", listOf(eq("id", gym))).firstOrNull()
    private fun zoneOf(gym: String): ZoneId =
        runCatching { ZoneId.of(gymRow(gym)?.let { text(it, "time_zone") } ?: "America/Toronto") }.getOrDefault(ZoneId.of("America/Toronto"))
    private fun currencyOf(gym: String): String = gymRow(gym)?.let { text(it, "currency") } ?: "cad"

    /** The local day of a row's occurred_at in [zone]; a bare date is taken as is. */
    private fun dayOf(row: JsonObject, zone: ZoneId): LocalDate? {
        val at = text(row, "occurred_at") ?: return null
        return runCatching { Instant.parse(at).atZone(zone).toLocalDate() }.getOrNull() ?: date(at)
    }

    private fun isTaken(row: JsonObject) = text(row, "status") ?: "paid" in TAKEN

    /** The money sums of [taken] rows, as the report's totals and each group carry them. */
    private fun sums(taken: List<JsonObject>): JsonObject {
        val collected = taken.sumOf { long(it["amount_cents"]) }
        val fee = taken.sumOf { long(it["fee_cents"]) }
        val refunded = taken.sumOf { long(it["refunded_cents"]) }
        val disputed = taken.filter { text(it, "status") == "disputed" }.sumOf { long(it["amount_cents"]) }
        return buildJsonObject {
            put("payments", taken.size)
            put("collected_cents", collected)
            put("tax_cents", taken.sumOf { long(it["tax_cents"]) })
            put("fee_cents", fee)
            put("refunded_cents", refunded)
            put("disputed_cents", disputed)
            put("net_cents", collected - fee - refunded - disputed)
        }
    }

    /** Taken rows grouped by [keyOf], named by [nameOf], biggest collected first. */
    private fun groups(taken: List<JsonObject>, keyOf: (JsonObject) -> String, nameOf: (JsonObject) -> String): JsonArray =
        JsonArray(
            taken.groupBy(keyOf).map { (key, list) ->
                JsonObject(buildJsonObject { put("key", key); put("name", nameOf(list.first())) } + sums(list))
            }.sortedByDescending { long(it["collected_cents"]) },
        )

    private fun memberName(row: JsonObject): String =
        listOfNotNull(text(row, "first_name"), text(row, "last_name")).joinToString(" ").ifEmpty { "Former member" }

    fun registerAll() {
        // The accounts the gym keeps for its accounting export, keyed as the export names them,
        // from accounting_accounts (gym_id, key, name, code).
        fns.register("accounting_accounts") { call ->
            val gym = gymOf(call)
            fns.requireStaffOf(call, gym)
            JsonObject(rows.select("accounting_accounts", listOf(eq("gym_id", gym))).mapNotNull { a ->
                val key = text(a, "key") ?: return@mapNotNull null
                key to buildJsonObject {
                    put("name", text(a, "name"))
                    put("code", text(a, "code"))
                }
            }.toMap())
        }
        // Payments of a gym between p_from and p_to (inclusive, the gym's local days).
        fns.register("gym_payments_report") { call ->
            val gym = gymOf(call)
            fns.requireStaffOf(call, gym)
            val zone = zoneOf(gym)
            val today = LocalDate.now(zone)
            val from = date(call.text("p_from")) ?: today.withDayOfMonth(1)
            val to = date(call.text("p_to")) ?: today
            val inRange = rows.select("gym_payments", listOf(eq("gym_id", gym))).filter { row ->
                val day = dayOf(row, zone)
                day != null && !day.isBefore(from) && !day.isAfter(to)
            }.sortedByDescending { text(it, "occurred_at").orEmpty() }
            val taken = inRange.filter(::isTaken)
            val failed = inRange.filter { text(it, "status") == "failed" }
            buildJsonObject {
                put("from", from.toString())
                put("to", to.toString())
                put("today", today.toString())
                put("time_zone", zone.id)
                put("currency", currencyOf(gym))
                put("rows", JsonArray(inRange))
                put("totals", JsonObject(sums(taken) + buildJsonObject {
                    put("tax_unknown", taken.count { it["tax_cents"] == null || it["tax_cents"] == JsonNull })
                    put("taxed_cents", taken.filter { long(it["tax_cents"]) > 0 }.sumOf { long(it["amount_cents"]) })
                    put("untaxed_cents", taken.filter { RowFilter.text(it["tax_cents"]) != null && long(it["tax_cents"]) == 0L }.sumOf { long(it["amount_cents"]) })
                    put("failed", failed.size)
                    put("failed_cents", failed.sumOf { long(it["amount_cents"]) })
                }))
                put("groups", buildJsonObject {
                    put("item", groups(taken, { text(it, "description").orEmpty() }, { text(it, "description").orEmpty() }))
                    put("type", groups(taken, { text(it, "kind") ?: "membership" }, { text(it, "kind") ?: "membership" }))
                    put("day", groups(taken, { dayOf(it, zone).toString() }, { dayOf(it, zone).toString() }))
                    put("month", groups(taken, { dayOf(it, zone).toString().take(7) }, { dayOf(it, zone).toString().take(7) }))
                    put("member", groups(taken, { text(it, "user_id") ?: memberName(it) }, ::memberName))
                    put("method", groups(taken, { text(it, "payment_method") ?: "Not recorded" }, { text(it, "payment_method") ?: "Not recorded" }))
                    put("staff", groups(taken, { text(it, "staff") ?: "Online" }, { text(it, "staff") ?: "Online" }))
                })
            }
        }

        // Memberships and contracts ending, renewing or past due within p_days, and those that
        // ended in the last 30 days.
        fns.register("gym_expiring_report") { call ->
            val gym = gymOf(call)
            fns.requireStaffOf(call, gym)
            val days = RowFilter.text(call.args["p_days"])?.toIntOrNull() ?: 30
            val today = LocalDate.now(zoneOf(gym))
            buildJsonObject {
                put("days", days)
                put("today", today.toString())
                put("rows", JsonArray(expiring(gym, today, days)))
            }
        }
        fns.register("gym_expiring_count") { call ->
            val gym = gymOf(call)
            fns.requireStaffOf(call, gym)
            JsonPrimitive(expiring(gym, LocalDate.now(zoneOf(gym)), 30).size)
        }

        // Failed payments being recovered: open ones with what they owe, and closed ones.
        fns.register("gym_collections") { call ->
            val gym = gymOf(call)
            val me = fns.requireStaffOf(call, gym)
            val today = LocalDate.now(zoneOf(gym))
            val items = rows.select("gym_collections", listOf(eq("gym_id", gym))).map { row ->
                val follow = date(text(row, "follow_up_on"))
                JsonObject(row + buildJsonObject {
                    put("total_cents", long(row["amount_cents"]) + long(row["fee_cents"]))
                    put("due", text(row, "status") ?: "open" == "open" && (follow == null || !follow.isAfter(today)))
                })
            }.sortedByDescending { text(it, "failed_at").orEmpty() }
            val open = items.filter { (text(it, "status") ?: "open") == "open" }
            buildJsonObject {
                put("today", today.toString())
                put("time_zone", zoneOf(gym).id)
                put("currency", currencyOf(gym))
                put("is_owner", fns.roleIn(me, gym) == "owner")
                put("totals", buildJsonObject {
                    put("open", open.size)
                    put("owed_cents", open.sumOf { long(it["total_cents"]) })
                    put("due_today", open.count { RowFilter.text(it["due"]) == "true" })
                })
                put("open", JsonArray(open))
                put("closed", JsonArray(items - open.toSet()))
            }
        }
        fns.register("gym_collections_count") { call ->
            val gym = gymOf(call)
            fns.requireStaffOf(call, gym)
            JsonPrimitive(rows.select("gym_collections", listOf(eq("gym_id", gym), eq("status", "open"))).size)
        }
        fns.register("add_collection_fee") { call ->
            val row = collection(call)
            rows.update("gym_collections", listOf(eq("id", RowFilter.text(row["id"])!!)), buildJsonObject {
                put("fee_cents", call.args["p_fee_cents"]?.takeIf { it != JsonNull } ?: JsonPrimitive(0))
            })
            JsonNull
        }
        fns.register("add_collection_note") { call ->
            val row = collection(call)
            val note = call.text("p_note") ?: throw PostgrestError(400, "22023", "p_note is required")
            val notes = (row["notes"] as? JsonArray).orEmpty() + buildJsonObject {
                put("id", java.util.UUID.randomUUID().toString())
                put("at", Instant.now().toString())
                put("by", fns.nameOf(call.userId())?.let { JsonPrimitive(it) } ?: JsonNull)
                put("note", note)
            }
            rows.update("gym_collections", listOf(eq("id", RowFilter.text(row["id"])!!)), buildJsonObject { put("notes", JsonArray(notes)) })
            JsonNull
        }
        fns.register("set_collection_follow_up") { call ->
            val row = collection(call)
            rows.update("gym_collections", listOf(eq("id", RowFilter.text(row["id"])!!)), buildJsonObject {
                put("follow_up_on", call.args["p_on"] ?: JsonNull)
            })
            JsonNull
        }
    }

    /** One payment reminder: which collection, to which member (lowercased user id). */
    data class Reminder(val collectionId: String, val userId: String)

    /** The reminders `collections-reminders` would mail or push, kept in memory in place of sending them. */
    val reminded: MutableList<Reminder> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * The collections edge functions. No card or bank can be reached here, so a retry is refused;
     * a reminder is kept in [reminded] for the collection's member and counted on its row; cash and
     * write-off close the collection.
     */
    fun edge(name: String, body: JsonObject, callerId: String): JsonObject {
        val id = body.string("collectionId") ?: return buildJsonObject { put("error", "collection_required") }
        val row = rows.select("gym_collections", listOf(eq("id", id))).firstOrNull()
            ?: return buildJsonObject { put("error", "not_found") }
        val role = fns.roleIn(callerId, RowFilter.text(row["gym_id"]).orEmpty())
        if (role == null || role == "member") return buildJsonObject { put("error", "staff_only") }
        if (name == "collections-reminders") {
            val member = RowFilter.text(row["user_id"])?.lowercase() ?: return buildJsonObject { put("error", "no_member") }
            reminded += Reminder(id, member)
            rows.update("gym_collections", listOf(eq("id", id)), buildJsonObject {
                put("reminders_sent", long(row["reminders_sent"]) + 1)
                put("last_reminded_at", Instant.now().toString())
            })
            return buildJsonObject { put("sent", 1) }
        }
        val closed = when (body.string("action")) {
            "collection_cash" -> buildJsonObject { put("status", "paid"); put("paid_how", "cash") }
            "collection_write_off" -> buildJsonObject { put("status", "written_off") }
            "retry_invoice" -> return buildJsonObject { put("error", "cant_retry") }
            else -> return buildJsonObject { put("error", "unknown_action") }
        }
        rows.update("gym_collections", listOf(eq("id", id)), JsonObject(closed + ("closed_at" to JsonPrimitive(Instant.now().toString()))))
        return buildJsonObject { put("ok", true) }
    }

    /** The collection named by p_collection, when the caller is staff of its gym. */
    private fun collection(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_collection") ?: throw PostgrestError(400, "22023", "p_collection is required")
        val row = rows.select("gym_collections", listOf(eq("id", id))).firstOrNull()
            ?: throw PostgrestError(404, "P0002", "collection not found")
        fns.requireStaffOf(call, RowFilter.text(row["gym_id"]).orEmpty())
        return row
    }

    /** The expiring rows of [gym] as of [today]: upcoming within [days], ended within the last 30 days. */
    private fun expiring(gym: String, today: LocalDate, days: Int): List<JsonObject> {
        val until = today.plusDays(days.toLong())
        val since = today.minusDays(30)
        fun upcoming(d: LocalDate?) = d != null && !d.isBefore(today) && !d.isAfter(until)
        fun ended(d: LocalDate?) = d != null && d.isBefore(today) && !d.isBefore(since)
        val out = ArrayList<JsonObject>()
        fun add(row: JsonObject, kind: String, on: LocalDate) {
            val user = text(row, "user_id")
            val profile = user?.let { u -> rows.select("profiles", listOf(eq("user_id", u))).firstOrNull() }
            out += buildJsonObject {
                put("user_id", user?.let { JsonPrimitive(it) } ?: JsonNull)
                put("name", user?.let { fns.nameOf(it) } ?: "Former member")
                put("kind", kind)
                put("on", on.toString())
                put("plan_name", row["plan_name"] ?: JsonNull)
                put("note", row["note"] ?: JsonNull)
                put("amount_cents", row["amount_cents"] ?: JsonNull)
                put("currency", row["currency"] ?: JsonNull)
                put("email", profile?.get("email") ?: JsonNull)
                put("phone", profile?.get("phone") ?: JsonNull)
            }
        }
        for (plan in rows.select("member_plans", listOf(eq("gym_id", gym)))) {
            val renews = date(text(plan, "renews_on"))
            val ends = date(text(plan, "ends_on"))
            when (text(plan, "status")) {
                "past_due" -> add(plan, "past_due", date(text(plan, "failed_on")) ?: renews ?: today)
                "cancelling" -> if (upcoming(ends)) add(plan, "cancelling", ends!!)
                "ended" -> if (ended(ends)) add(plan, "lapsed", ends!!)
                "active" -> if (upcoming(renews)) add(plan, "renewing", renews!!)
            }
        }
        for (contract in rows.select("member_contracts", listOf(eq("gym_id", gym)))) {
            val ends = date(text(contract, "ends_on"))
            if (upcoming(ends)) add(contract, "contract_ending", ends!!)
            else if (ended(ends)) add(contract, "contract_ended", ends!!)
        }
        return out.sortedBy { RowFilter.text(it["on"]) }
    }

    private companion object {
        /** Statuses whose money counts as taken. */
        val TAKEN = setOf("paid", "refunded", "disputed")
    }
}
