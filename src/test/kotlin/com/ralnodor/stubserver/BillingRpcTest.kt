/*
 * Checks the member billing RPCs against a stub server of its own: which plans a member sees,
 * gym_billing_action results, the billing summary, refunds on cancellation, and who may read
 * accounting accounts. Rows are seeded by POSTing to the table routes, and membership or role
 * changes between calls decide what each RPC allows. Values are compared as the text of their JSON
 * primitives.
 */
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BillingRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Sends a gym_billing_action body and returns the reply object, from which results and error
     * codes are read by key.
     */
    private fun action(body: String) = client.send("POST", "/rest/v1/rpc/gym_billing_action", body).json().jsonObject

    /**
     * my_gym_billing returns an array; this expects exactly one summary row for g1.
     */
    private fun summary() = client.send("POST", "/rest/v1/rpc/my_gym_billing", """{"p_gym_id":"g1"}""").json().jsonArray.single().jsonObject

    /**
     * Plan p0 is inactive, so once the user joins, the member sees only p1; before joining, the
     * same call is refused with 403.
     */
    @Test fun memberSeesPlansAndSummaryAndCheckoutNeverOpensAPage() {
        client.send("POST", "/rest/v1/gyms", """[{"id":"g1","name":"Iron","billing_on":true,"hosting_active":true,"currency":"cad"}]""")
        client.send("POST", "/rest/v1/membership_plans", """[{"id":"p1","gym_id":"g1","name":"Monthly","kind":"monthly","price_cents":9000,"currency":"cad","agreement":"Pay on time."},{"id":"p0","gym_id":"g1","name":"Old","kind":"monthly","price_cents":1,"currency":"cad","active":false}]""")
        val me = server.auth.userFor(client.signUp("m@example.com"))!!.id
        assertEquals(403, client.send("POST", "/rest/v1/rpc/membership_plans_for_member", """{"p_gym_id":"g1"}""").status)
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$me","role":"member","status":"active"}]""")
        val plans = client.send("POST", "/rest/v1/rpc/membership_plans_for_member", """{"p_gym_id":"g1"}""").json().jsonArray
        assertEquals(listOf("p1"), plans.map { it.jsonObject["id"]!!.jsonPrimitive.content })

        assertEquals("Pay on time.", action("""{"action":"agreement","gymId":"g1","planId":"p1"}""")["text"]!!.jsonPrimitive.content)
        // Checkout without an agreed list stops at agreement_required; with one, even empty, it
        // ends at payments_unavailable rather than a checkout page.
        assertEquals("agreement_required", action("""{"action":"checkout","gymId":"g1","planId":"p1"}""")["error"]!!.jsonPrimitive.content)
        assertEquals("payments_unavailable", action("""{"action":"checkout","gymId":"g1","planId":"p1","agreed":[]}""")["error"]!!.jsonPrimitive.content)

        // One open charge and a subscription past due since eight days ago make the summary show
        // one open charge, past_due and locked.
        client.send("POST", "/rest/v1/member_charges", """[{"gym_id":"g1","user_id":"$me","status":"open","amount_cents":500}]""")
        client.send("POST", "/rest/v1/member_subscriptions", """[{"gym_id":"g1","user_id":"$me","plan_id":"p1","status":"past_due","past_due_since":"${Instant.now().minusSeconds(8 * 86_400)}"}]""")
        val s = summary()
        assertEquals("true", s["billing_on"]!!.jsonPrimitive.content)
        assertEquals("1", s["open_charges"]!!.jsonPrimitive.content)
        assertEquals("true", s["past_due"]!!.jsonPrimitive.content)
        assertEquals("true", s["locked"]!!.jsonPrimitive.content)
    }

    /**
     * The first payment is eleven days old, outside the ten-day window, so cancel_refund answers
     * refund_window_over. A second payment of 9000 cents from one day ago, with an active
     * subscription, is refunded in full, and the subscription ends up canceled.
     */
    @Test fun cancelForARefundOnlyInsideTenDays() {
        val me = server.auth.userFor(client.signUp("r@example.com"))!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$me","role":"member","status":"active"}]""")
        client.send("POST", "/rest/v1/member_payments", """[{"id":"old","gym_id":"g1","user_id":"$me","status":"succeeded","amount_cents":100,"occurred_at":"${Instant.now().minusSeconds(11 * 86_400)}"}]""")
        assertEquals("refund_window_over", action("""{"action":"cancel_refund","gymId":"g1"}""")["error"]!!.jsonPrimitive.content)
        client.send("POST", "/rest/v1/member_payments", """[{"id":"new","gym_id":"g1","user_id":"$me","status":"succeeded","amount_cents":9000,"plan_id":"p1","occurred_at":"${Instant.now().minusSeconds(86_400)}"}]""")
        client.send("POST", "/rest/v1/member_subscriptions", """[{"gym_id":"g1","user_id":"$me","plan_id":"p1","status":"active"}]""")
        val done = action("""{"action":"cancel_refund","gymId":"g1"}""")
        assertEquals("9000", done["refundedCents"]!!.jsonPrimitive.content)
        val sub = client.send("GET", "/rest/v1/member_subscriptions?user_id=eq.$me").json().jsonArray.single().jsonObject
        assertEquals("canceled", sub["status"]!!.jsonPrimitive.content)
    }

    /**
     * A plain member gets 403 from accounting_accounts. Once the PATCH makes them owner, the reply
     * is an object keyed by account key, here sales with code 4000.
     */
    @Test fun savedAccountingAccountsAreForStaffOnly() {
        client.send("POST", "/rest/v1/accounting_accounts", """[{"gym_id":"g1","key":"sales","name":"Sales","code":"4000"}]""")
        val me = server.auth.userFor(client.signUp("desk@example.com"))!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$me","role":"member","status":"active"}]""")
        assertEquals(403, client.send("POST", "/rest/v1/rpc/accounting_accounts", """{"p_gym_id":"g1"}""").status)
        client.send("PATCH", "/rest/v1/gym_members?user_id=eq.$me", """{"role":"owner"}""")
        val accounts = client.send("POST", "/rest/v1/rpc/accounting_accounts", """{"p_gym_id":"g1"}""").json().jsonObject
        assertEquals("4000", accounts["sales"]!!.jsonObject["code"]!!.jsonPrimitive.content)
    }
}
