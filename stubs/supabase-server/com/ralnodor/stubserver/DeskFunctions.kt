// Stand-in database functions for the front desk's sales (settings, recording a sale, paying a
// balance, the day's sales, receipts), over gym_desk_settings, gym_products, desk_sales and gyms.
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
        val cardPending = payments.isEmpty() && (sale["card_legs"] as? JsonArray).orEmpty().isNotEmpty()
        val status = when {
            paid >= total -> "paid"
            cardPending -> "pending"
            else -> "owing"
        }
        return JsonObject(sale + buildJsonObject {
            put("paid_cents", paid)
            put("balance_cents", (total - paid).coerceAtLeast(0))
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

    fun registerAll() {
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
                // No payment service can be had here, so no card flows are on.
                put("card_on_file", false)
                put("card_present", false)
                put("card_location", false)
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
