/*
 * Covers the recently-deleted flow: a REST delete of a performance entry files it in a batch the
 * deleting account sees through my_recently_deleted. Restore puts the row back and empties that
 * list, while forget drops the batch and the row stays gone. A second account is signed up in
 * between to show that restore only finds batches of the account that deleted them.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class TrashRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Reads the caller's batches as JSON objects; an empty list means nothing is waiting.
     */
    private fun trash() = client.send("POST", "/rest/v1/rpc/my_recently_deleted", "{}").json().jsonArray.map { it.jsonObject }

    @Test fun deletedResultsCanBeRestoredOrForgotten() {
        val me = server.auth.userFor(client.signUp("a@example.com"))!!.id
        // Two entries are inserted for the signed-up user; only e1 has a label.
        client.send("POST", "/rest/v1/performance_entries", """[{"id":"e1","athlete_id":"$me","metric":"back_squat","label":"Back Squat","value":100,"recorded_on":"2026-05-01"},{"id":"e2","athlete_id":"$me","metric":"run","value":5,"recorded_on":"2026-05-02"}]""")
        client.send("DELETE", "/rest/v1/performance_entries?id=eq.e1")
        // Deleting e1 alone yields one batch with one row of kind result, titled from e1's label.
        val batch = trash().single()
        val row = batch["rows"]!!.jsonArray.single().jsonObject
        assertEquals("result", row["kind"]!!.jsonPrimitive.content)
        assertEquals("Back Squat", row["title"]!!.jsonPrimitive.content)
        assertEquals("true", batch["deleted_by_me"]!!.jsonPrimitive.content)

        // Another account can't restore it.
        val owner = client.bearer
        client.signUp("b@example.com")
        val id = batch["id"]!!.jsonPrimitive.content
        // The other account gets 404 rather than 403, so the batch is not visible to it at all.
        assertEquals(404, client.send("POST", "/rest/v1/rpc/restore_recently_deleted", """{"p_id":"$id"}""").status)

        client.bearer = owner
        assertEquals(200, client.send("POST", "/rest/v1/rpc/restore_recently_deleted", """{"p_id":"$id"}""").status)
        // The restored row keeps its value of 100 and the batch leaves the list.
        assertEquals("100", client.send("GET", "/rest/v1/performance_entries?id=eq.e1").json().jsonArray.single().jsonObject["value"]!!.jsonPrimitive.content)
        assertEquals(emptyList<Any>(), trash())

        client.send("DELETE", "/rest/v1/performance_entries?id=eq.e2")
        // After forgetting e2's batch the list is empty and a read of e2 returns an empty array.
        client.send("POST", "/rest/v1/rpc/forget_recently_deleted", """{"p_id":"${trash().single()["id"]!!.jsonPrimitive.content}"}""")
        assertEquals(emptyList<Any>(), trash())
        assertEquals("[]", client.send("GET", "/rest/v1/performance_entries?id=eq.e2").body)
    }
}
