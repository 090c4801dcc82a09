/*
 * Exercises the personal-training appointment RPCs over HTTP against a stub server of its own. A
 * coach sets weekly hours and a member books a slot taken from pt_openings. The test then moves
 * the client's bearer between accounts to check who sees the booking and who may change it, and
 * that cancelling frees the slot. client.signUp leaves the client acting as the new account, and
 * the sends after each sign-up rely on that.
 */
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AppointmentRpcTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, and stop shuts
     * it down afterwards.
     */
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Resolves the token to its user id and adds that user to gym g1 as an active member with the
     * given role.
     */
    private fun join(token: String, role: String): String {
        val id = server.auth.userFor(token)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$id","role":"$role","status":"active"}]""")
        return id
    }

    /**
     * Lists the appointments the caller can see in g1 over seven days, with p_from left null.
     */
    private fun list() = client.send("POST", "/rest/v1/rpc/gym_appointment_list", """{"p_gym_id":"g1","p_from":null,"p_days":7}""")
        .json().jsonObject["appointments"]!!.jsonArray.map { it.jsonObject }

    /**
     * Reads the slot start times of the coach pt_openings returns; single fails unless exactly one
     * coach comes back.
     */
    private fun openings() = client.send("POST", "/rest/v1/rpc/pt_openings", """{"p_gym_id":"g1","p_from":null,"p_days":7}""")
        .json().jsonObject["coaches"]!!.jsonArray.single().jsonObject["slots"]!!.jsonArray.map { it.jsonPrimitive.content }

    @Test fun memberBooksAnOpenSlotStaffSeeAndMarkItAndACancelFreesIt() {
        val coachToken = client.signUp("coach@example.com")
        val coach = join(coachToken, "coach")
        // Builds hours for days 1 to 7, each from 06:00 to 09:00, as entries like
        // "1":{"start":"06:00","end":"09:00"} joined by commas.
        val week = (1..7).joinToString(",") { "\"$it\":{\"start\":\"06:00\",\"end\":\"09:00\"}" }
        client.send("POST", "/rest/v1/pt_coaches", """[{"gym_id":"g1","coach_id":"$coach","minutes":45,"price_cents":5000,"hours":{$week}}]""")
        val member = client.signUp("member@example.com").also { join(it, "member") }
        // Takes the first opening more than 86,400 seconds, one day, from now.
        val at = openings().first { Instant.parse(it).isAfter(Instant.now().plusSeconds(86_400)) }
        val book = """{"p_gym_id":"g1","p_coach_id":"$coach","p_starts_at":"$at","p_user_id":null}"""
        // The booking reply is a bare JSON string holding the new appointment's id.
        val id = client.send("POST", "/rest/v1/rpc/book_appointment", book).json().jsonPrimitive.content
        // The coach's slot can't be booked twice.
        client.signUp("other@example.com").also { join(it, "member") }
        assertEquals(409, client.send("POST", "/rest/v1/rpc/book_appointment", book).status)
        // Seen as the second member, the list is empty and the booked time no longer appears among
        // the openings.
        assertEquals(emptyList<Any>(), list())
        assertFalse(at in openings())

        // As the coach, the booking shows with the coach's 45 minutes and can_sell true; marking
        // it paid turns can_sell false.
        client.bearer = coachToken
        val seen = list().single()
        assertEquals(id, seen["id"]!!.jsonPrimitive.content)
        assertEquals("45", seen["minutes"]!!.jsonPrimitive.content)
        assertEquals("true", seen["can_sell"]!!.jsonPrimitive.content)
        client.send("POST", "/rest/v1/rpc/set_appointment", """{"p_appointment":"$id","p_status":null,"p_paid":true,"p_sale_id":null}""")
        assertEquals("false", list().single()["can_sell"]!!.jsonPrimitive.content)

        // The member who booked may not set a status such as no_show, but may cancel; after that
        // the same slot can be booked again.
        client.bearer = member
        assertEquals(403, client.send("POST", "/rest/v1/rpc/set_appointment", """{"p_appointment":"$id","p_status":"no_show","p_paid":null,"p_sale_id":null}""").status)
        assertEquals(200, client.send("POST", "/rest/v1/rpc/cancel_appointment", """{"p_appointment":"$id"}""").status)
        assertEquals("cancelled", list().single()["status"]!!.jsonPrimitive.content)
        assertEquals(200, client.send("POST", "/rest/v1/rpc/book_appointment", book).status)
    }
}
