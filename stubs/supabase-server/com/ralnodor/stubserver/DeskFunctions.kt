// Stand-in database functions for the front desk: guests (adding, listing, checking in, signing
// the waiver) and sales (settings, recording a sale, paying a balance, refunds, the day's sales,
// receipts), over gym_guests, guest_waivers, gym_visits, gym_desk_settings, gym_products, desk_sales and gyms.
// Money taken at the desk (cash, cheque, a card machine of the gym's own) is recorded; card
// payments through the payment service can't be taken here and stay unpaid.
package com.ralnodor.stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class DeskFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun settings(gym: String): JsonObject = rows.select("gym_desk_settings", listOf(eq("gym_id", gym))).firstOrNull() ?: JsonObject(emptyMap())

    private fun num(e: JsonElement?): Double = RowFilter.text(e)?.toDoubleOrNull() ?: 0.0
    private fun int(e: JsonElement?): Int = RowFilter.text(e)?.toDoubleOrNull()?.toInt() ?: 0
    private fun bool(e: JsonElement?, default: Boolean) = RowFilter.text(e)?.let { it == "true" } ?: default

    private fun zone(gym: String): ZoneId =
        RowFilter.text(gym(gym)?.get("time_zone"))?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.of(ShiftFunctions.DEFAULT_ZONE)

    private fun sale(id: String): JsonObject =
        rows.select("desk_sales", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "sale_not_found")

    /** Payments taken at the desk; card payments through the payment service are taken elsewhere. */
    private fun takenHere(method: String) = method in setOf("cash", "cheque", "card_machine", "other")

    /** Settles a sale's paid amount, balance and status from its payments. */
    private fun settle(sale: JsonObject): JsonObject {
        val payments = (sale["payments"] as? JsonArray).orEmpty().map { it as JsonObject }
        val total = int(sale["total_cents"])
        val paid = payments.sumOf { int(it["amount_cents"]) }
        // What refunds took off an unpaid balance is owed no more.
        val forgiven = int(sale["returned_unpaid_cents"])
        val cardPending = payments.isEmpty() && (sale["card_legs"] as? JsonArray).orEmpty().isNotEmpty()
        val status = when {
            paid + forgiven >= total -> "paid"
            cardPending -> "pending"
            else -> "owing"
        }
        return JsonObject(sale + buildJsonObject {
            put("paid_cents", paid)
            put("balance_cents", (total - paid - forgiven).coerceAtLeast(0))
            put("status", status)
        })
    }

    private fun payment(method: String, amount: Int, tendered: Int?) = buildJsonObject {
        put("method", method)
        put("words", method.replace('_', ' ').replaceFirstChar { it.uppercase() })
        put("amount_cents", amount)
        put("tendered_cents", tendered?.let { JsonPrimitive(it) } ?: JsonNull)
        put("change_cents", tendered?.let { JsonPrimitive((it - amount).coerceAtLeast(0)) } ?: JsonNull)
        put("taken_at", Instant.now().toString())
    }

    /** A sale as the receipt reads it, with the gym's paper block. */
    private fun receipt(sale: JsonObject): JsonObject {
        val gym = RowFilter.text(sale["gym_id"]).orEmpty()
        val g = gym(gym)
        val s = settings(gym)
        return JsonObject(sale.filterKeys { it != "card_legs" } + buildJsonObject {
            // The staff member who sold it, by name, as the desk's sales list gives it.
            put("sold_by", RowFilter.text(sale["sold_by"])?.let { fns.nameOf(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
            put("gym", buildJsonObject {
                put("gym_name", g?.get("name") ?: JsonPrimitive(""))
                put("legal_name", g?.get("legal_name") ?: JsonNull)
                put("address", g?.get("address") ?: JsonNull)
                put("phone", g?.get("phone") ?: JsonNull)
                put("email", g?.get("email") ?: JsonNull)
                put("tax_number", s["tax_number"] ?: JsonNull)
                put("header", s["receipt_header"] ?: JsonNull)
                put("footer", s["receipt_footer"] ?: JsonNull)
                put("time_zone", zone(gym).id)
            })
        })
    }

    private fun guest(id: String): JsonObject =
        rows.select("gym_guests", listOf(eq("id", id))).firstOrNull() ?: throw PostgrestError(404, "P0002", "guest_not_found")

    private fun guestName(g: JsonObject) =
        listOfNotNull(RowFilter.text(g["first_name"]), RowFilter.text(g["last_name"])).joinToString(" ").trim()

    private fun registerGuests() {
        fns.register("add_guest") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = fns.requireStaffOf(call, gym)
            if (call.text("p_first_name") == null && call.text("p_last_name") == null) throw PostgrestError(400, "P0001", "name_required")
            val row = rows.insert(
                "gym_guests",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    for (key in listOf("first_name", "last_name", "email", "phone", "source")) put(key, call.args["p_$key"] ?: JsonNull)
                    put("added_by", me)
                }),
                null, false, null, true,
            ).single()
            row["id"]!!
        }
        // Current guests are those added within the gym's guest days; p_all lists every guest.
        fns.register("gym_guest_list") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            fns.requireStaffOf(call, gym)
            val all = (call.args["p_all"] as? JsonPrimitive)?.content == "true"
            val days = int(settings(gym)["guest_days"] ?: JsonPrimitive(7))
            val since = Instant.now().minusSeconds(days * 86_400L)
            JsonArray(rows.select("gym_guests", listOf(eq("gym_id", gym)))
                .filter { all || !Instant.parse(RowFilter.text(it["created_at"])).isBefore(since) }
                .sortedByDescending { RowFilter.text(it["created_at"]) }
                .map { g ->
                    val id = RowFilter.text(g["id"])!!
                    val visits = rows.select("gym_visits", listOf(eq("guest_id", id)))
                    JsonObject(g + buildJsonObject {
                        put("guest_id", id)
                        put("name", guestName(g))
                        put("visits", visits.size)
                        put("last_visit_at", visits.maxByOrNull { RowFilter.text(it["visited_at"]).orEmpty() }?.get("visited_at") ?: JsonNull)
                        put("waiver_signed", rows.select("guest_waivers", listOf(eq("guest_id", id))).isNotEmpty())
                    })
                })
        }
        // One visit a day: a second check-in the same day answers the first one.
        fns.register("guest_check_in") { call ->
            val g = guest(call.text("p_guest_id") ?: throw PostgrestError(400, "22023", "p_guest_id is required"))
            val gym = RowFilter.text(g["gym_id"]).orEmpty()
            val me = fns.requireStaffOf(call, gym)
            val id = RowFilter.text(g["id"])!!
            val todayStart = LocalDate.now(zone(gym)).atStartOfDay(zone(gym)).toInstant()
            val earlier = rows.select("gym_visits", listOf(eq("guest_id", id)))
                .firstOrNull { !Instant.parse(RowFilter.text(it["visited_at"])).isBefore(todayStart) }
            val visit = earlier ?: rows.insert(
                "gym_visits",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("guest_id", id)
                    put("user_id", JsonNull)
                    put("method", "desk")
                    put("visited_at", Instant.now().toString())
                    put("recorded_by", me)
                }),
                null, false, null, true,
            ).single()
            buildJsonObject {
                put("visit_id", visit["id"]!!)
                put("visited_at", visit["visited_at"]!!)
                put("already", earlier != null)
            }
        }
        fns.register("sign_guest_waiver") { call ->
            val g = guest(call.text("p_guest_id") ?: throw PostgrestError(400, "22023", "p_guest_id is required"))
            val gym = RowFilter.text(g["gym_id"]).orEmpty()
            fns.requireStaffOf(call, gym)
            val docId = call.text("p_document_id") ?: throw PostgrestError(400, "22023", "p_document_id is required")
            val doc = rows.select("gym_waiver_documents", listOf(eq("id", docId), eq("gym_id", gym))).firstOrNull()
                ?.takeIf { bool(it["is_active"], true) } ?: throw PostgrestError(404, "P0002", "document_not_found")
            val signed = call.text("p_signed_name") ?: throw PostgrestError(400, "P0001", "signature_required")
            rows.insert(
                "guest_waivers",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("guest_id", RowFilter.text(g["id"])!!)
                    put("document_id", docId)
                    put("document_title", doc["title"] ?: JsonNull)
                    put("document_version", doc["version"] ?: JsonNull)
                    put("signed_name", signed)
                    put("adult", call.args["p_adult"] ?: JsonPrimitive(true))
                    put("signed_at", Instant.now().toString())
                }),
                null, false, null, true,
            )
            JsonNull
        }
    }

    private class RefundPlan(val lines: Map<String, Pair<Int, Int>>, val value: Int, val owing: Int)

    /** Refunds are the owner's, and the staff's where the gym allows it, on finished sales only. */
    private fun requireRefunder(call: RpcFunctions.Call, sale: JsonObject): String {
        val gym = RowFilter.text(sale["gym_id"]).orEmpty()
        val me = fns.requireStaffOf(call, gym)
        if (fns.roleIn(me, gym) != "owner" && !bool(settings(gym)["staff_can_refund"], false)) {
            throw PostgrestError(403, "42501", "refunds_owner_only")
        }
        if (RowFilter.text(sale["status"]) !in setOf("paid", "owing")) throw PostgrestError(400, "P0001", "sale_not_finished")
        return me
    }

    /** Per line (quantity, cents) of [wanted], each line's share of its total; owing first from the balance. */
    private fun refundPlan(sale: JsonObject, wanted: JsonArray?): RefundPlan {
        val lines = (sale["lines"] as? JsonArray).orEmpty().map { it as JsonObject }.associateBy { RowFilter.text(it["id"]) }
        val taken = LinkedHashMap<String, Pair<Int, Int>>()
        for (w in wanted.orEmpty()) {
            val o = w as? JsonObject ?: continue
            val id = RowFilter.text(o["line_id"]) ?: continue
            val line = lines[id] ?: throw PostgrestError(400, "P0001", "line_not_found")
            val quantity = int(line["quantity"])
            val qty = minOf(int(o["quantity"]), quantity - int(line["refunded_qty"]))
            if (qty <= 0) continue
            taken[id] = qty to (int(line["total_cents"]).toLong() * qty / quantity).toInt()
        }
        if (taken.isEmpty()) throw PostgrestError(400, "P0001", "nothing_to_refund")
        val value = taken.values.sumOf { it.second }
        return RefundPlan(taken, value, minOf(value, int(sale["balance_cents"])))
    }

    fun registerAll() {
        registerGuests()
        fns.register("desk_settings") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = fns.requireStaffOf(call, gym)
            val s = settings(gym)
            val owner = fns.roleIn(me, gym) == "owner"
            val staffCanRefund = bool(s["staff_can_refund"], false)
            buildJsonObject {
                put("currency", s["currency"] ?: JsonPrimitive("cad"))
                put("currency_set", s["currency"] != null)
                put("country", s["country"] ?: JsonNull)
                put("tax1_name", s["tax1_name"] ?: JsonPrimitive("Tax"))
                put("tax1_percent", num(s["tax1_percent"]))
                put("tax2_name", s["tax2_name"] ?: JsonNull)
                put("tax2_percent", num(s["tax2_percent"]))
                put("tax_number", s["tax_number"] ?: JsonNull)
                put("receipt_header", s["receipt_header"] ?: JsonNull)
                put("receipt_footer", s["receipt_footer"] ?: JsonNull)
                put("guest_days", s["guest_days"] ?: JsonPrimitive(7))
                put("staff_can_refund", staffCanRefund)
                put("round_cash", bool(s["round_cash"], false))
                put("can_refund", owner || staffCanRefund)
                put("is_owner", owner)
                // No payment service can be had here, so no saved cards; the gym's own row says
                // whether it takes cards in person, at a reader location.
                put("card_on_file", false)
                put("card_present", bool(s["card_present"], false))
                put("card_location", bool(s["card_location"], false))
                put("time_zone", gym(gym)?.get("time_zone") ?: JsonNull)
            }
        }
        fns.register("record_desk_sale") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = fns.requireStaffOf(call, gym)
            val s = settings(gym)
            val customer = call.args["p_customer"] as? JsonObject ?: JsonObject(emptyMap())
            val discountPercent = num(call.args["p_discount_percent"]).coerceIn(0.0, 100.0)
            val tax1Percent = num(s["tax1_percent"])
            val tax2Percent = num(s["tax2_percent"])
            val lines = (call.args["p_lines"] as? JsonArray).orEmpty().map { it as JsonObject }
            if (lines.isEmpty()) throw PostgrestError(400, "P0001", "no_lines")
            val saleLines = lines.map { line ->
                val productId = RowFilter.text(line["product_id"]) ?: throw PostgrestError(400, "22023", "product_id is required")
                val product = rows.select("gym_products", listOf(eq("id", productId), eq("gym_id", gym))).firstOrNull()
                    ?.takeIf { bool(it["active"], true) } ?: throw PostgrestError(400, "P0001", "product_not_found")
                val quantity = int(line["quantity"]).also { if (it <= 0) throw PostgrestError(400, "P0001", "bad_quantity") }
                val unit = int(product["price_cents"])
                val gross = unit * quantity
                val discount = (gross * discountPercent / 100).roundToInt()
                val taxable = gross - discount
                val tax1 = if (bool(product["tax1"], true)) (taxable * tax1Percent / 100).roundToInt() else 0
                val tax2 = if (bool(product["tax2"], false)) (taxable * tax2Percent / 100).roundToInt() else 0
                buildJsonObject {
                    put("id", java.util.UUID.randomUUID().toString())
                    put("product_id", productId)
                    put("name", product["name"] ?: JsonPrimitive(""))
                    put("kind", product["kind"] ?: JsonPrimitive("item"))
                    put("quantity", quantity)
                    put("unit_cents", unit)
                    put("part_month", bool(line["part_month"], false))
                    put("discount_cents", discount)
                    put("tax1_cents", tax1)
                    put("tax2_cents", tax2)
                    put("total_cents", taxable + tax1 + tax2)
                    put("refunded_qty", 0)
                    put("refunded_cents", 0)
                }
            }
            val subtotal = saleLines.sumOf { int(it["unit_cents"]) * int(it["quantity"]) }
            val discount = saleLines.sumOf { int(it["discount_cents"]) }
            val tax1 = saleLines.sumOf { int(it["tax1_cents"]) }
            val tax2 = saleLines.sumOf { int(it["tax2_cents"]) }
            val exact = subtotal - discount + tax1 + tax2
            val payIns = (call.args["p_payments"] as? JsonArray).orEmpty().map { it as JsonObject }
            // Cash-only sales round to the nickel where the gym asks for it.
            val allCash = payIns.isNotEmpty() && payIns.all { RowFilter.text(it["method"]) == "cash" }
            val total = if (bool(s["round_cash"], false) && allCash) ((exact / 5.0).roundToInt() * 5) else exact
            var left = total
            val taken = mutableListOf<JsonObject>()
            val cardLegs = mutableListOf<JsonObject>()
            for (p in payIns) {
                val method = RowFilter.text(p["method"]) ?: continue
                val amount = p["amount_cents"]?.let { int(it) } ?: left
                if (!takenHere(method)) {
                    cardLegs += buildJsonObject { put("method", method); put("amount_cents", amount) }
                    continue
                }
                val tendered = p["tendered_cents"]?.let { int(it) }
                taken += payment(method, amount, tendered)
                left -= amount
            }
            val userId = RowFilter.text(customer["user_id"])
            val guestId = RowFilter.text(customer["guest_id"])
            val name = when {
                userId != null -> fns.nameOf(userId) ?: "Member"
                guestId != null -> rows.select("gym_guests", listOf(eq("id", guestId))).firstOrNull()
                    ?.let { listOfNotNull(RowFilter.text(it["first_name"]), RowFilter.text(it["last_name"])).joinToString(" ") } ?: "Guest"
                else -> RowFilter.text(customer["walk_in_name"]) ?: "Walk-in"
            }
            val receiptNo = (rows.select("desk_sales", listOf(eq("gym_id", gym))).maxOfOrNull { int(it["receipt_no"]) } ?: 0) + 1
            val draft = buildJsonObject {
                put("gym_id", gym)
                put("receipt_no", receiptNo)
                put("sold_at", Instant.now().toString())
                put("sold_by", me)
                put("customer", name)
                put("customer_kind", if (userId != null) "member" else if (guestId != null) "guest" else "walk_in")
                put("user_id", userId?.let { JsonPrimitive(it) } ?: JsonNull)
                put("guest_id", guestId?.let { JsonPrimitive(it) } ?: JsonNull)
                put("currency", s["currency"] ?: JsonPrimitive("cad"))
                put("discount_percent", discountPercent)
                put("subtotal_cents", subtotal)
                put("discount_cents", discount)
                put("tax1_name", s["tax1_name"] ?: JsonPrimitive("Tax"))
                put("tax1_cents", tax1)
                put("tax2_name", s["tax2_name"] ?: JsonNull)
                put("tax2_cents", tax2)
                put("rounding_cents", total - exact)
                put("total_cents", total)
                put("refunded_cents", 0)
                put("note", call.args["p_note"] ?: JsonNull)
                put("lines", JsonArray(saleLines))
                put("payments", JsonArray(taken))
                put("refunds", JsonArray(emptyList()))
                put("card_legs", JsonArray(cardLegs))
            }
            receipt(rows.insert("desk_sales", listOf(settle(draft)), null, false, null, true).single())
        }
        fns.register("pay_sale_balance") { call ->
            val old = sale(call.text("p_sale_id") ?: throw PostgrestError(400, "22023", "p_sale_id is required"))
            fns.requireStaffOf(call, RowFilter.text(old["gym_id"]).orEmpty())
            val method = call.text("p_method") ?: throw PostgrestError(400, "22023", "p_method is required")
            if (!takenHere(method)) throw PostgrestError(400, "P0001", "card_payments_unavailable")
            val amount = int(call.args["p_amount_cents"])
            if (amount <= 0 || amount > int(old["balance_cents"])) throw PostgrestError(400, "P0001", "bad_amount")
            val tendered = call.args["p_tendered_cents"]?.takeIf { it != JsonNull }?.let { int(it) }
            val payments = JsonArray((old["payments"] as? JsonArray).orEmpty() + payment(method, amount, tendered))
            val updated = settle(JsonObject(old + ("payments" to payments)))
            receipt(rows.update("desk_sales", listOf(eq("id", RowFilter.text(old["id"])!!)), updated).single())
        }
        fns.register("desk_refund_amount") { call ->
            val sale = sale(call.text("p_sale_id") ?: throw PostgrestError(400, "22023", "p_sale_id is required"))
            requireRefunder(call, sale)
            val plan = refundPlan(sale, call.args["p_lines"] as? JsonArray)
            buildJsonObject {
                put("amount_cents", plan.value - plan.owing)
                put("card", false)
                put("owing_cents", plan.owing)
            }
        }
        // Refunds lines of a finished sale: what was still owed is taken off the balance first,
        // the rest is given back in the way the sale was paid.
        fns.register("refund_desk_sale") { call ->
            val sale = sale(call.text("p_sale_id") ?: throw PostgrestError(400, "22023", "p_sale_id is required"))
            val me = requireRefunder(call, sale)
            val plan = refundPlan(sale, call.args["p_lines"] as? JsonArray)
            val payments = (sale["payments"] as? JsonArray).orEmpty().map { it as JsonObject }
            val byMachine = payments.isNotEmpty() && payments.all { RowFilter.text(it["method"]) == "card_machine" }
            val lines = (sale["lines"] as? JsonArray).orEmpty().map { l ->
                val line = l as JsonObject
                val taken = plan.lines[RowFilter.text(line["id"])] ?: return@map line
                JsonObject(line + buildJsonObject {
                    put("refunded_qty", int(line["refunded_qty"]) + taken.first)
                    put("refunded_cents", int(line["refunded_cents"]) + taken.second)
                })
            }
            val refund = buildJsonObject {
                put("amount_cents", plan.value - plan.owing)
                put("method", if (byMachine) "card_machine" else "cash")
                put("reason", call.args["p_reason"] ?: JsonNull)
                put("refunded_at", Instant.now().toString())
                put("refunded_by", me)
                put("owing_cents", plan.owing)
            }
            val updated = settle(JsonObject(sale + buildJsonObject {
                put("lines", JsonArray(lines))
                put("refunds", JsonArray((sale["refunds"] as? JsonArray).orEmpty() + refund))
                put("refunded_cents", int(sale["refunded_cents"]) + plan.value - plan.owing)
                put("returned_unpaid_cents", int(sale["returned_unpaid_cents"]) + plan.owing)
            }))
            receipt(rows.update("desk_sales", listOf(eq("id", RowFilter.text(sale["id"])!!)), updated).single())
        }
        fns.register("sale_receipt") { call ->
            val s = sale(call.text("p_sale_id") ?: throw PostgrestError(400, "22023", "p_sale_id is required"))
            val me = call.userId()
            if (RowFilter.text(s["user_id"]) != me) fns.requireStaffOf(call, RowFilter.text(s["gym_id"]).orEmpty())
            receipt(s)
        }
        fns.register("my_receipts") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            JsonArray(rows.select("desk_sales", listOf(eq("gym_id", gym), eq("user_id", me)))
                .sortedByDescending { Instant.parse(RowFilter.text(it["sold_at"])) }
                .map { s ->
                    buildJsonObject {
                        put("kind", "desk")
                        put("id", s["id"]!!)
                        put("receipt_no", s["receipt_no"] ?: JsonNull)
                        put("at", s["sold_at"]!!)
                        put("description", (s["lines"] as? JsonArray).orEmpty().joinToString(", ") { RowFilter.text((it as JsonObject)["name"]).orEmpty() })
                        put("amount_cents", int(s["total_cents"]))
                        put("refunded_cents", int(s["refunded_cents"]))
                        put("balance_cents", int(s["balance_cents"]))
                        put("currency", s["currency"] ?: JsonPrimitive("cad"))
                        put("status", s["status"]!!)
                    }
                })
        }
        fns.register("gym_desk_sales") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            fns.requireStaffOf(call, gym)
            val zone = zone(gym)
            val days = call.text("p_days")?.toIntOrNull() ?: 1
            val since = LocalDate.now(zone).minusDays(days - 1L).atStartOfDay(zone).toInstant()
            val sales = rows.select("desk_sales", listOf(eq("gym_id", gym)))
                .filter { !Instant.parse(RowFilter.text(it["sold_at"])).isBefore(since) }
                .sortedByDescending { Instant.parse(RowFilter.text(it["sold_at"])) }
            val todayStart = LocalDate.now(zone).atStartOfDay(zone).toInstant()
            val todays = rows.select("desk_sales", listOf(eq("gym_id", gym))).flatMap { s ->
                (s["payments"] as? JsonArray).orEmpty().map { it as JsonObject }
            }.filter { p -> RowFilter.text(p["taken_at"])?.let { !Instant.parse(it).isBefore(todayStart) } == true }
            fun sum(vararg methods: String) = todays.filter { RowFilter.text(it["method"]) in methods }.sumOf { int(it["amount_cents"]) }
            buildJsonObject {
                put("sales", JsonArray(sales.map { s ->
                    val payments = (s["payments"] as? JsonArray).orEmpty().map { it as JsonObject }
                    buildJsonObject {
                        put("id", s["id"]!!)
                        put("receipt_no", s["receipt_no"] ?: JsonNull)
                        put("status", s["status"]!!)
                        put("sold_at", s["sold_at"]!!)
                        put("customer", s["customer"]!!)
                        put("sold_by", RowFilter.text(s["sold_by"])?.let { fns.nameOf(it) }?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("total_cents", int(s["total_cents"]))
                        put("paid_cents", int(s["paid_cents"]))
                        put("refunded_cents", int(s["refunded_cents"]))
                        put("currency", s["currency"] ?: JsonPrimitive("cad"))
                        put("items", (s["lines"] as? JsonArray).orEmpty().joinToString(", ") { RowFilter.text((it as JsonObject)["name"]).orEmpty() })
                        put("methods", payments.mapNotNull { RowFilter.text(it["method"]) }.distinct().joinToString(", "))
                        put("balance_cents", int(s["balance_cents"]))
                    }
                }))
                put("today", buildJsonObject {
                    put("cash_cents", sum("cash"))
                    put("cheque_cents", sum("cheque"))
                    put("card_cents", sum("card_on_file", "card_present"))
                    put("other_cents", sum("other"))
                    put("card_machine_cents", sum("card_machine"))
                })
            }
        }
    }
}
