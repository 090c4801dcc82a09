/*
 * Checks door and desk check-ins against a stub server of its own, where gym g1 has a door code
 * and check-ins turned on. A member checks in with the code, and the coach tries a desk check-in,
 * undoes the door visit and checks the member in again. Then the member reads their own count. The
 * bearer moves between coach and member to test who may do each step.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckInRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    private fun join(token: String, role: String): String {
        val id = server.auth.userFor(token)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$id","role":"$role","status":"active"}]""")
        return id
    }

    @Test fun doorAndDeskCheckInsCountAndCanBeUndone() {
        client.send("POST", "/rest/v1/gyms", """[{"id":"g1","name":"North","door_code":"D00R","check_in_enabled":true}]""")
        val coach = client.signUp("coach@example.com").also { join(it, "coach") }
        val member = client.signUp("member@example.com")
        val memberId = join(member, "member")
        client.send("POST", "/rest/v1/profiles", """[{"user_id":"$memberId","first_name":"Ava","last_name":"Stone"}]""")

        // As the member, the right code returns a row named from the profile's first and last
        // names, and an unknown code gets 404.
        val door = client.send("POST", "/rest/v1/rpc/check_in_at_door", """{"p_code":"D00R"}""").json().jsonArray.single().jsonObject
        assertEquals("Ava Stone", door["name"]!!.jsonPrimitive.content)
        assertEquals(404, client.send("POST", "/rest/v1/rpc/check_in_at_door", """{"p_code":"nope"}""").status)
        // A member can't check others in at the desk.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/desk_check_in", """{"p_gym_id":"g1","p_user_id":"$memberId"}""").status)

        client.bearer = coach
        fun deskResult() = client.send("POST", "/rest/v1/rpc/desk_check_in", """{"p_gym_id":"g1","p_user_id":"$memberId"}""")
            .json().jsonArray.single().jsonObject["result"]!!.jsonPrimitive.content
        // The door visit from earlier today makes the desk check-in answer already.
        assertEquals("already", deskResult())
        val today = client.send("POST", "/rest/v1/rpc/gym_visits_today", """{"p_gym_id":"g1"}""").json().jsonArray
        assertEquals(listOf("door"), today.map { it.jsonObject["method"]!!.jsonPrimitive.content })
        // visit_id is inserted as its JSON text, so a number goes in unquoted and a string keeps
        // its quotes.
        client.send("POST", "/rest/v1/rpc/undo_visit", """{"p_visit_id":${today[0].jsonObject["visit_id"]}}""")
        // After the undo, the desk check-in succeeds, and the 30-day report counts one visit: the
        // desk one, not the undone door one.
        assertEquals("checked_in", deskResult())
        val report = client.send("POST", "/rest/v1/rpc/gym_visits_report", """{"p_gym_id":"g1","p_days":30}""").json().jsonObject
        assertEquals(1, report["total"]!!.jsonPrimitive.content.toInt())

        client.bearer = member
        val mine = client.send("POST", "/rest/v1/rpc/my_check_in", """{"p_gym_id":"g1"}""").json().jsonArray.single().jsonObject
        // The member sees one visit this month and check-ins enabled.
        assertEquals(1, mine["visits_this_month"]!!.jsonPrimitive.content.toInt())
        assertEquals("true", mine["enabled"]!!.jsonPrimitive.content)
    }
}
