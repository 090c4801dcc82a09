/*
 * Runs the desk RPCs end to end against a stub server: each test signs up a caller, seeds
 * gym_members, settings, product, waiver or guest rows with plain table inserts, then calls
 * record_desk_sale and the functions that follow it. It checks totals in cents, sale status,
 * receipt numbers, day summaries, refunds and guest visits. Calls go out as the account that
 * signed up last until bearer is set back to an earlier token.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class DeskRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Reads a number field through its text and a Double, so both 420 and 420.0 come back as 420.
     * A fraction is cut toward zero, and a missing key throws.
     */
    private fun JsonObject.int(key: String) = this[key]!!.jsonPrimitive.content.toDouble().toInt()

    @Test fun cashSaleIsTaxedRoundedAndAPartPaidSaleOwesItsBalance() {
        val coach = client.signUp("coach@example.com")
        // Gives the caller an active coach row in g1 before selling; server.auth.userFor turns the
        // session token into the user id the row needs.
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(coach)!!.id}","role":"coach","status":"active"}]""")
        // Only products flagged tax1 take the 5 percent GST. Here that is p1 and not p2.
        client.send("POST", "/rest/v1/gym_desk_settings", """[{"gym_id":"g1","tax1_name":"GST","tax1_percent":5,"round_cash":true}]""")
        client.send("POST", "/rest/v1/gym_products", """[{"id":"p1","gym_id":"g1","name":"Water","price_cents":199,"tax1":true},{"id":"p2","gym_id":"g1","name":"Drop-in","price_cents":2000,"tax1":false}]""")

        // 2 × 199 = 398, GST 20 → 418, rounded to 420 for cash; 500 tendered gives 80 change.
        val sale = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{"walk_in_name":"Sam"},"p_lines":[{"product_id":"p1","quantity":2,"part_month":false}],"p_discount_percent":0,"p_payments":[{"method":"cash","tendered_cents":500}],"p_note":null}""").json().jsonObject
        assertEquals(420, sale.int("total_cents"))
        // rounding_cents is what cash rounding added: 420 − 418 = 2.
        assertEquals(2, sale.int("rounding_cents"))
        assertEquals("paid", sale["status"]!!.jsonPrimitive.content)
        assertEquals(80, sale["payments"]!!.jsonArray.single().jsonObject.int("change_cents"))

        // Drop-in is untaxed, so 10 percent off 2000 gives 1800, and a card payment of 1000 leaves
        // 800 owing. An empty p_customer object is still accepted.
        val owing = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p2","quantity":1,"part_month":false}],"p_discount_percent":10,"p_payments":[{"method":"card_machine","amount_cents":1000}],"p_note":null}""").json().jsonObject
        assertEquals(1800, owing.int("total_cents"))
        assertEquals("owing", owing["status"]!!.jsonPrimitive.content)
        assertEquals(800, owing.int("balance_cents"))
        // The second sale recorded on this server gets receipt number 2.
        assertEquals(2, owing.int("receipt_no"))
        // Paying exactly the 800 balance in cash, with no tendered amount, moves the sale from
        // owing to paid.
        val settled = client.send("POST", "/rest/v1/rpc/pay_sale_balance",
            """{"p_sale_id":"${owing["id"]!!.jsonPrimitive.content}","p_method":"cash","p_amount_cents":800,"p_tendered_cents":null}""").json().jsonObject
        assertEquals("paid", settled["status"]!!.jsonPrimitive.content)

        // With p_days 1 both sales are listed. Cash is 420 from the first sale, its total rather
        // than the 500 tendered, plus the 800 balance, giving 1220. card_machine holds the 1000
        // part payment.
        val day = client.send("POST", "/rest/v1/rpc/gym_desk_sales", """{"p_gym_id":"g1","p_days":1}""").json().jsonObject
        assertEquals(2, day["sales"]!!.jsonArray.size)
        assertEquals(1220, day["today"]!!.jsonObject.int("cash_cents"))
        assertEquals(1000, day["today"]!!.jsonObject.int("card_machine_cents"))
    }

    @Test fun cardOnFileIsNotTakenAndMembersCantSell() {
        val owner = client.signUp("owner@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(owner)!!.id}","role":"owner","status":"active"}]""")
        client.send("POST", "/rest/v1/gym_products", """[{"id":"p1","gym_id":"g1","name":"Month","price_cents":9000,"tax1":false}]""")
        // No gym_desk_settings row exists for g1 in this test. A card_on_file payment leaves the
        // sale pending with 0 paid, and desk_settings reports card_on_file as false.
        val pending = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p1","quantity":1,"part_month":false}],"p_discount_percent":0,"p_payments":[{"method":"card_on_file"}],"p_note":null}""").json().jsonObject
        assertEquals("pending", pending["status"]!!.jsonPrimitive.content)
        assertEquals(0, pending.int("paid_cents"))
        assertEquals("false", client.send("POST", "/rest/v1/rpc/desk_settings", """{"p_gym_id":"g1"}""").json().jsonObject["card_on_file"]!!.jsonPrimitive.content)

        // The newly signed-up account has no gym_members row in g1, so the same kind of sale
        // request is refused with 403.
        client.signUp("member@example.com")
        assertEquals(403, client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p1","quantity":1}],"p_discount_percent":0,"p_payments":[]}""").status)
    }

    @Test fun guestIsAddedSignsTheWaiverAndChecksInOnceADay() {
        val coach = client.signUp("coach@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(coach)!!.id}","role":"coach","status":"active"}]""")
        client.send("POST", "/rest/v1/gym_waiver_documents", """[{"id":"d1","gym_id":"g1","title":"Release","version":"2","is_active":true}]""")
        // add_guest answers with the new id as a JSON string, so the quotes are trimmed before the
        // id is reused in later bodies.
        val id = client.send("POST", "/rest/v1/rpc/add_guest",
            """{"p_gym_id":"g1","p_first_name":"Gina","p_last_name":"Guest","p_email":null,"p_phone":null,"p_source":null}""").body.trim('"')
        // Signs against d1, the active document inserted above. The listing below then reports
        // waiver_signed as true.
        assertEquals(200, client.send("POST", "/rest/v1/rpc/sign_guest_waiver", """{"p_guest_id":"$id","p_document_id":"d1","p_signed_name":"Gina Guest","p_adult":true}""").status)
        val first = client.send("POST", "/rest/v1/rpc/guest_check_in", """{"p_guest_id":"$id"}""").json().jsonObject
        // A second check-in the same day returns already=true and the same visit_id instead of a
        // new visit.
        val again = client.send("POST", "/rest/v1/rpc/guest_check_in", """{"p_guest_id":"$id"}""").json().jsonObject
        assertEquals("true", again["already"]!!.jsonPrimitive.content)
        assertEquals(first["visit_id"], again["visit_id"])
        // With p_all false the list holds this guest alone, named from first and last name joined.
        val listed = client.send("POST", "/rest/v1/rpc/gym_guest_list", """{"p_gym_id":"g1","p_all":false}""").json().jsonArray.single().jsonObject
        assertEquals("Gina Guest", listed["name"]!!.jsonPrimitive.content)
        assertEquals("true", listed["waiver_signed"]!!.jsonPrimitive.content)
    }

    @Test fun refundTakesOwingOffFirstAndOnlyTheOwnerMayRefund() {
        val owner = client.signUp("owner@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(owner)!!.id}","role":"owner","status":"active"}]""")
        client.send("POST", "/rest/v1/gym_products", """[{"id":"p1","gym_id":"g1","name":"Shirt","price_cents":2000,"tax1":false}]""")
        // Two 2000 shirts make 4000 on one line of quantity 2, and paying 3000 in cash leaves 1000
        // owing.
        val sale = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p1","quantity":2,"part_month":false}],"p_discount_percent":0,"p_payments":[{"method":"cash","amount_cents":3000}],"p_note":null}""").json().jsonObject
        val saleId = sale["id"]!!.jsonPrimitive.content
        // The sale's single line holds both shirts, and its id picks what the refund covers.
        val line = sale["lines"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
        // One shirt back on a sale still owing 1000: 1000 comes off the balance, 1000 goes back.
        val plan = client.send("POST", "/rest/v1/rpc/desk_refund_amount", """{"p_sale_id":"$saleId","p_lines":[{"line_id":"$line","quantity":1}]}""").json().jsonObject
        assertEquals(1000, plan.int("amount_cents"))
        assertEquals(1000, plan.int("owing_cents"))
        // A coach of the same gym is refused the refund with 403. The owner, made caller again
        // through bearer, may make it.
        val coach = client.signUp("coach@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(coach)!!.id}","role":"coach","status":"active"}]""")
        assertEquals(403, client.send("POST", "/rest/v1/rpc/refund_desk_sale", """{"p_sale_id":"$saleId","p_lines":[{"line_id":"$line","quantity":1}],"p_reason":null}""").status)
        client.bearer = owner
        // The refunded sale shows the split in its own fields: status paid, balance 0,
        // refunded_cents 1000, and one unit returned on the line.
        val after = client.send("POST", "/rest/v1/rpc/refund_desk_sale", """{"p_sale_id":"$saleId","p_lines":[{"line_id":"$line","quantity":1}],"p_reason":"size"}""").json().jsonObject
        assertEquals("paid", after["status"]!!.jsonPrimitive.content)
        assertEquals(0, after.int("balance_cents"))
        assertEquals(1000, after.int("refunded_cents"))
        assertEquals(1, after["lines"]!!.jsonArray.single().jsonObject.int("refunded_qty"))
    }
}
