/*
 * Exercises the shift rpc routes: staff clock in and out, and owners list shifts, staff and minute
 * totals. A closed pay period blocks fixes dated inside it. Accounts join g1 through a helper, and
 * calls switch between them with bearer.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ShiftRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Inserts an active gym_members row in g1 with the given role for the account behind the
     * token.
     */
    private fun join(userToken: String, role: String) {
        val id = server.auth.userFor(userToken)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$id","role":"$role","status":"active"}]""")
    }

    @Test fun coachClocksInAndOutAndOwnerSeesTheShift() {
        val owner = client.signUp("owner@example.com").also { join(it, "owner") }
        // The coach signed up last, so the clock calls below run as the coach.
        val coach = client.signUp("coach@example.com").also { join(it, "coach") }

        val inResult = client.send("POST", "/rest/v1/rpc/clock_in", """{"p_gym_id":"g1"}""").json().jsonObject
        assertEquals("in", inResult["action"]!!.jsonPrimitive.content)
        // A second clock_in while a shift is open is refused with 400.
        assertEquals(400, client.send("POST", "/rest/v1/rpc/clock_in", """{"p_gym_id":"g1"}""").status)
        val mine = client.send("POST", "/rest/v1/rpc/my_shift", """{"p_gym_id":"g1"}""").json().jsonObject
        // my_shift reports the open shift under the id clock_in returned. After clock_out, open is
        // JSON null.
        assertEquals(inResult["shift_id"], mine["open"]!!.jsonObject["id"])

        val out = client.send("POST", "/rest/v1/rpc/clock_out", """{"p_gym_id":"g1","p_note":"closing"}""").json().jsonObject
        assertEquals("out", out["action"]!!.jsonPrimitive.content)
        assertEquals(JsonNull, client.send("POST", "/rest/v1/rpc/my_shift", """{"p_gym_id":"g1"}""").json().jsonObject["open"])

        client.bearer = owner
        val all = client.send("POST", "/rest/v1/rpc/gym_shifts", """{"p_gym_id":"g1","p_from":null,"p_to":null}""").json().jsonObject
        val shift = all["shifts"]!!.jsonArray.single().jsonObject
        assertEquals(server.auth.userFor(coach)!!.id, shift["user_id"]!!.jsonPrimitive.content)
        assertEquals("closing", shift["note"]!!.jsonPrimitive.content)
        // The owner's listing has the coach's shift with its note, and its staff list holds both
        // the owner and the coach.
        assertEquals(2, all["staff"]!!.jsonArray.size)
    }

    @Test fun membersCantClockInAndClosedPeriodsCantBeFixed() {
        val owner = client.signUp("owner@example.com").also { join(it, "owner") }
        client.signUp("member@example.com").also { join(it, "member") }
        // The member signed up last, and a member role is refused with 403.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/clock_in", """{"p_gym_id":"g1"}""").status)

        client.bearer = owner
        val me = server.auth.userFor(owner)!!.id
        // Closing the pay period through p_through makes a new shift fixed inside that period fail
        // with the message period_closed.
        assertEquals(200, client.send("POST", "/rest/v1/rpc/close_pay_period", """{"p_gym_id":"g1","p_through":"2026-06-30"}""").status)
        val late = client.send("POST", "/rest/v1/rpc/fix_shift",
            """{"p_shift":null,"p_clock_in":"2026-06-10T13:00:00Z","p_clock_out":"2026-06-10T17:00:00Z","p_note":null,"p_gym_id":"g1","p_user_id":"$me"}""")
        assertEquals("period_closed", late.json().jsonObject["message"]!!.jsonPrimitive.content)
        // A shift after the closed date is accepted. The next listing totals 13:00 to 17:00 as 240
        // minutes for the owner.
        assertEquals(200, client.send("POST", "/rest/v1/rpc/fix_shift",
            """{"p_shift":null,"p_clock_in":"2026-07-02T13:00:00Z","p_clock_out":"2026-07-02T17:00:00Z","p_note":null,"p_gym_id":"g1","p_user_id":"$me"}""").status)
        val listed = client.send("POST", "/rest/v1/rpc/gym_shifts", """{"p_gym_id":"g1","p_from":"2026-07-01","p_to":"2026-07-31"}""").json().jsonObject
        assertEquals(240, listed["totals"]!!.jsonArray.single().jsonObject["minutes"]!!.jsonPrimitive.content.toInt())
    }
}
