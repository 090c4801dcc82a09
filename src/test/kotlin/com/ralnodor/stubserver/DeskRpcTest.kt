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

    private fun JsonObject.int(key: String) = this[key]!!.jsonPrimitive.content.toDouble().toInt()

    @Test fun cashSaleIsTaxedRoundedAndAPartPaidSaleOwesItsBalance() {
        val coach = client.signUp("coach@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(coach)!!.id}","role":"coach","status":"active"}]""")
        client.send("POST", "/rest/v1/gym_desk_settings", """[{"gym_id":"g1","tax1_name":"GST","tax1_percent":5,"round_cash":true}]""")
        client.send("POST", "/rest/v1/gym_products", """[{"id":"p1","gym_id":"g1","name":"Water","price_cents":199,"tax1":true},{"id":"p2","gym_id":"g1","name":"Drop-in","price_cents":2000,"tax1":false}]""")

        // 2 × 199 = 398, GST 20 → 418, rounded to 420 for cash; 500 tendered gives 80 change.
        val sale = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{"walk_in_name":"Sam"},"p_lines":[{"product_id":"p1","quantity":2,"part_month":false}],"p_discount_percent":0,"p_payments":[{"method":"cash","tendered_cents":500}],"p_note":null}""").json().jsonObject
        assertEquals(420, sale.int("total_cents"))
        assertEquals(2, sale.int("rounding_cents"))
        assertEquals("paid", sale["status"]!!.jsonPrimitive.content)
        assertEquals(80, sale["payments"]!!.jsonArray.single().jsonObject.int("change_cents"))

        val owing = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p2","quantity":1,"part_month":false}],"p_discount_percent":10,"p_payments":[{"method":"card_machine","amount_cents":1000}],"p_note":null}""").json().jsonObject
        assertEquals(1800, owing.int("total_cents"))
        assertEquals("owing", owing["status"]!!.jsonPrimitive.content)
        assertEquals(800, owing.int("balance_cents"))
        assertEquals(2, owing.int("receipt_no"))
        val settled = client.send("POST", "/rest/v1/rpc/pay_sale_balance",
            """{"p_sale_id":"${owing["id"]!!.jsonPrimitive.content}","p_method":"cash","p_amount_cents":800,"p_tendered_cents":null}""").json().jsonObject
        assertEquals("paid", settled["status"]!!.jsonPrimitive.content)

        val day = client.send("POST", "/rest/v1/rpc/gym_desk_sales", """{"p_gym_id":"g1","p_days":1}""").json().jsonObject
        assertEquals(2, day["sales"]!!.jsonArray.size)
        assertEquals(1220, day["today"]!!.jsonObject.int("cash_cents"))
        assertEquals(1000, day["today"]!!.jsonObject.int("card_machine_cents"))
    }

    @Test fun cardOnFileIsNotTakenAndMembersCantSell() {
        val owner = client.signUp("owner@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(owner)!!.id}","role":"owner","status":"active"}]""")
        client.send("POST", "/rest/v1/gym_products", """[{"id":"p1","gym_id":"g1","name":"Month","price_cents":9000,"tax1":false}]""")
        val pending = client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p1","quantity":1,"part_month":false}],"p_discount_percent":0,"p_payments":[{"method":"card_on_file"}],"p_note":null}""").json().jsonObject
        assertEquals("pending", pending["status"]!!.jsonPrimitive.content)
        assertEquals(0, pending.int("paid_cents"))
        assertEquals("false", client.send("POST", "/rest/v1/rpc/desk_settings", """{"p_gym_id":"g1"}""").json().jsonObject["card_on_file"]!!.jsonPrimitive.content)

        client.signUp("member@example.com")
        assertEquals(403, client.send("POST", "/rest/v1/rpc/record_desk_sale",
            """{"p_gym_id":"g1","p_customer":{},"p_lines":[{"product_id":"p1","quantity":1}],"p_discount_percent":0,"p_payments":[]}""").status)
    }
}
