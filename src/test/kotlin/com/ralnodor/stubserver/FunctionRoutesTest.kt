/*
 * Checks that the gym-sell function route gives a reader-token secret only to staff of the gym
 * named in the body.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FunctionRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    @Test fun readerTokenIsForStaffOnly() {
        val coach = client.signUp("coach@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(coach)!!.id}","role":"coach","status":"active"}]""")
        // A coach of g1 gets a non-empty secret. Asking for a gym the caller has no row in gives
        // 403.
        val token = client.send("POST", "/functions/v1/gym-sell", """{"action":"token","gymId":"g1"}""").json().jsonObject
        assertTrue(token["secret"]!!.jsonPrimitive.content.isNotEmpty())
        assertEquals(403, client.send("POST", "/functions/v1/gym-sell", """{"action":"token","gymId":"other"}""").status)
    }
}
