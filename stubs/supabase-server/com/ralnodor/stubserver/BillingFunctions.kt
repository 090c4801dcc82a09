// Stand-in database functions for a member's own gym billing: the plans on offer, the billing
// summary, and the billing actions (agreement text, checkout, portal, cancel for a refund), over
// membership_plans, member_subscriptions, member_charges, member_payments, gyms and gym_members.
// No payment service can be had here: checkout and the portal answer with an error code, never
// a payment page.
package com.ralnodor.stubserver

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class BillingFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun instant(value: String?): Instant? = value?.let { runCatching { Instant.parse(it) }.getOrNull() }

    /** The signed-in caller, when they are an active member (any role) of [gymId]. */
    private fun memberOf(call: RpcFunctions.Call, gymId: String): String {
        val me = call.userId()
        if (fns.roleIn(me, gymId) == null) throw PostgrestError(403, "42501", "not a member of this gym")
        return me
    }

    private fun mine(table: String, gymId: String, me: String) = rows.select(table, listOf(eq("gym_id", gymId), eq("user_id", me)))

    /** The newest succeeded payment still inside the refund window, or null. */
    private fun refundable(gymId: String, me: String): JsonObject? =
        mine("member_payments", gymId, me)
            .filter { text(it, "status") == "succeeded" && (text(it, "refunded_cents")?.toIntOrNull() ?: 0) == 0 }
            .maxByOrNull { instant(text(it, "occurred_at")) ?: Instant.EPOCH }
            ?.takeIf { p -> instant(text(p, "occurred_at"))?.plus(REFUND_WINDOW)?.isAfter(Instant.now()) == true }

    private fun summary(call: RpcFunctions.Call): JsonElement {
        val gymId = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
        val me = memberOf(call, gymId)
        val g = gym(gymId)
        val subs = mine("member_subscriptions", gymId, me)
        val pastDueSince = subs.filter { text(it, "status") == "past_due" }
            .mapNotNull { instant(text(it, "past_due_since")) ?: Instant.now() }.minOrNull()
        val lockOn = pastDueSince?.plus(Duration.ofDays(text(g, "grace_days")?.toLongOrNull() ?: 7))
        val payments = mine("member_payments", gymId, me).sortedBy { instant(text(it, "occurred_at")) ?: Instant.EPOCH }
        val lastPaid = payments.lastOrNull { text(it, "status") == "succeeded" }
        return JsonArray(listOf(buildJsonObject {
            put("billing_on", text(g, "billing_on") == "true")
            put("currency", text(g, "currency"))
            put("past_due", pastDueSince != null)
            put("locked", lockOn != null && !lockOn.isAfter(Instant.now()))
            put("lock_on", lockOn?.atOffset(ZoneOffset.UTC)?.toLocalDate()?.toString())
            put("open_charges", mine("member_charges", gymId, me).count { text(it, "status") == "open" })
            put("refund_until", refundable(gymId, me)?.let { instant(text(it, "occurred_at"))!!.plus(REFUND_WINDOW).toString() })
            put("bank_debit", text(g, "bank_debit"))
            put("bounced", payments.lastOrNull()?.let { text(it, "status") == "failed" } == true && payments.last() !== lastPaid)
        }))
    }

    fun registerAll() {
        // The gym's plans a member can take: active membership_plans rows, cheapest first.
        fns.register("membership_plans_for_member") { call ->
            val gymId = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            memberOf(call, gymId)
            JsonArray(
                rows.select("membership_plans", listOf(eq("gym_id", gymId)))
                    .filter { text(it, "active") != "false" }
                    .sortedBy { text(it, "price_cents")?.toLongOrNull() ?: 0 },
            )
        }

        // The caller's billing state at one gym (one row).
        fns.register("my_gym_billing") { call -> summary(call) }
        fns.register("gym_billing_summary") { call -> summary(call) }

        // Billing actions from the member's screen: {action, gymId, planId?, chargeId?, agreed?}.
        fns.register("gym_billing_action") { call ->
            val gymId = call.text("gymId") ?: return@register buildJsonObject { put("error", "gym_required") }
            val me = memberOf(call, gymId)
            val g = gym(gymId)
            val plan = call.text("planId")?.let { id ->
                rows.select("membership_plans", listOf(eq("id", id), eq("gym_id", gymId))).firstOrNull()
                    ?: return@register buildJsonObject { put("error", "plan_not_found") }
            }
            when (call.text("action")) {
                "agreement" -> buildJsonObject { put("text", text(plan, "agreement")) }
                "checkout", "portal" -> buildJsonObject {
                    val live = mine("member_subscriptions", gymId, me).filter { text(it, "status") in setOf("active", "past_due", "paused") }
                    val error = when {
                        text(g, "billing_on") != "true" -> "billing_off"
                        text(g, "hosting_active") != "true" -> "gym_hosting_off"
                        plan != null && live.any { text(it, "plan_id") == text(plan, "id") } -> "You're already on this plan"
                        plan != null && text(plan, "kind") == "monthly" && live.isNotEmpty() -> "You're already on a monthly plan"
                        plan != null && !text(plan, "agreement").isNullOrBlank() && call.args["agreed"].let { it == null || it == JsonNull } -> "agreement_required"
                        call.text("chargeId")?.let { c -> mine("member_charges", gymId, me).none { text(it, "id") == c && text(it, "status") == "open" } } == true -> "charge_not_open"
                        else -> "payments_unavailable"
                    }
                    put("error", error)
                }
                // Cancelling inside the window refunds the newest payment and ends the plan it paid.
                "cancel_refund" -> {
                    val payment = refundable(gymId, me) ?: return@register buildJsonObject {
                        put("ok", false)
                        put("error", "refund_window_over")
                    }
                    val amount = text(payment, "amount_cents")?.toIntOrNull() ?: 0
                    rows.update("member_payments", listOf(eq("id", text(payment, "id")!!)), buildJsonObject {
                        put("refunded_cents", amount)
                        put("status", "refunded")
                    })
                    val paidPlan = text(payment, "plan_id")
                    rows.update(
                        "member_subscriptions",
                        listOfNotNull(eq("gym_id", gymId), eq("user_id", me), paidPlan?.let { eq("plan_id", it) }),
                        buildJsonObject { put("status", "canceled"); put("cancel_at_period_end", false) },
                    )
                    buildJsonObject {
                        put("ok", true)
                        put("refundedCents", amount)
                    }
                }
                else -> buildJsonObject { put("error", "unknown_action") }
            }
        }
    }

    companion object {
        private val REFUND_WINDOW: Duration = Duration.ofDays(10)
    }
}
