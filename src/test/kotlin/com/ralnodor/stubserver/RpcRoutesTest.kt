/*
 * Calls rpc routes of a fresh stub server as whichever account signUp made the caller, then checks
 * answers and refusals. Measurement functions keep rows to their owner, and a set-returning
 * function takes extra query filters. Unknown names give PGRST202, shared workouts come back only
 * by their code, and a member's email choice shows in the gym's email status. Scalar answers
 * arrive as bare JSON bodies, so several asserts compare the raw body text.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class RpcRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    @Test fun measurementFunctionsWorkOverStoredRows() {
        client.signUp("member@example.com")
        // With p_user_id and p_id null, the measurement is created for the caller.
        assertEquals(200, client.send("POST", "/rest/v1/rpc/save_measurement",
            """{"p_gym_id":"g1","p_user_id":null,"p_id":null,"p_measured_on":"2026-05-01","p_values":{"weight":80.5},"p_notes":null}""").status)
        // The count comes back as the bare body 1.
        assertEquals("1", client.send("POST", "/rest/v1/rpc/my_measurement_count", """{"p_gym_id":"g1"}""").body)
        val list = client.send("POST", "/rest/v1/rpc/member_measurement_list", """{"p_gym_id":"g1","p_user_id":null}""").json().jsonObject
        assertEquals("true", list["can_edit"]!!.jsonPrimitive.content)
        val row = list["rows"]!!.jsonArray.single().jsonObject
        // Entries of p_values appear as columns of the listed row, so weight reads 80.5.
        assertEquals("80.5", row["weight"]!!.jsonPrimitive.content)

        // Another member can neither read nor delete it.
        val id = row["id"]!!.jsonPrimitive.content
        client.signUp("other@example.com")
        // The user_id from the first member's list names the row owner in the other member's
        // request.
        val me = list["user_id"]!!.jsonPrimitive.content
        assertEquals(403, client.send("POST", "/rest/v1/rpc/member_measurement_list", """{"p_gym_id":"g1","p_user_id":"$me"}""").status)
        assertEquals(403, client.send("POST", "/rest/v1/rpc/delete_measurement", """{"p_id":"$id"}""").status)
    }

    @Test fun setReturningFunctionTakesFiltersAndUnknownFunctionIs404() {
        client.send("POST", "/rest/v1/app_versions", """[{"platform":"android","latest_version":"1.2","store_url":"u","created_at":"2026-01-01T00:00:00Z"},{"platform":"android","latest_version":"1.3","store_url":"u","created_at":"2026-02-01T00:00:00Z"}]""")
        // Of the two android rows, only 1.3 comes back, still inside an array. It is both the
        // later-created row and the higher version.
        val latest = client.send("POST", "/rest/v1/rpc/latest_app_version", """{"p_platform":"android"}""").json().jsonArray
        assertEquals("1.3", latest.single().jsonObject["latest_version"]!!.jsonPrimitive.content)
        // A column filter in the query string applies to the function's rows, and no row has
        // version 9.
        assertEquals("[]", client.send("POST", "/rest/v1/rpc/latest_app_version?latest_version=eq.9", """{"p_platform":"android"}""").body)

        val unknown = client.send("POST", "/rest/v1/rpc/no_such_fn", "{}")
        assertEquals(404, unknown.status)
        assertEquals("PGRST202", unknown.json().jsonObject["code"]!!.jsonPrimitive.content)
    }

    @Test fun sharedWorkoutIsFoundByItsCodeOnly() {
        // share_workout returns the code as a JSON string, and only that code finds the payload
        // again. An unknown code gives the body null.
        val code = client.send("POST", "/rest/v1/rpc/share_workout", """{"p_payload":{"title":"Fran","blocks":[]}}""").json().jsonPrimitive.content
        val found = client.send("POST", "/rest/v1/rpc/get_shared_workout", """{"p_code":"$code"}""").json().jsonObject
        assertEquals("Fran", found["payload"]!!.jsonObject["title"]!!.jsonPrimitive.content)
        assertEquals("null", client.send("POST", "/rest/v1/rpc/get_shared_workout", """{"p_code":"missing"}""").body)
    }

    @Test fun memberEmailChoicesCountInTheGymsEmailStatus() {
        val owner = client.signUp("owner@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(owner)!!.id}","role":"owner","status":"active"}]""")
        client.send("POST", "/rest/v1/rpc/save_gym_email_details", """{"p_gym_id":"g1","p_mailing_address":"1 Main St","p_reply_to":null}""")
        val member = client.signUp("member@example.com")
        // The member is not yet in g1, so setting the email choice is refused.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/set_my_gym_email", """{"p_gym_id":"g1","p_on":false}""").status)
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(member)!!.id}","role":"member","status":"active"}]""")
        // Before any choice, my_gym_email answers null. Setting it off returns false, and reading
        // it back gives false.
        assertEquals("null", client.send("POST", "/rest/v1/rpc/my_gym_email", """{"p_gym_id":"g1"}""").body)
        assertEquals("false", client.send("POST", "/rest/v1/rpc/set_my_gym_email", """{"p_gym_id":"g1","p_on":false}""").body)
        assertEquals("false", client.send("POST", "/rest/v1/rpc/my_gym_email", """{"p_gym_id":"g1"}""").body)

        client.bearer = owner
        val status = client.send("POST", "/rest/v1/rpc/gym_email_status", """{"p_gym_id":"g1"}""").json().jsonObject
        assertEquals("1 Main St", status["mailing_address"]!!.jsonPrimitive.content)
        // The member's opt-out counts as one unsubscribed, and the mailing address saved earlier
        // shows as entered.
        assertEquals("1", status["unsubscribed"]!!.jsonPrimitive.content)
        assertEquals("false", status["ready"]!!.jsonPrimitive.content)
    }
}
