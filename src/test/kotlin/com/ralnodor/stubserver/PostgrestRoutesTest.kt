/*
 * Checks the PostgREST-style table routes of the stub: inserts, selects with filters, ordering,
 * ranges and counts, single-object answers, upserts, updates and deletes. Each test writes rows
 * into a fresh server with POST, then reads them back by query string. It compares the parsed
 * JSON, status codes, headers and error codes.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PostgrestRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Lists the name field of every row in an array answer, in answer order.
     */
    private fun names(a: StubClient.Answer) = a.json().jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }

    @Test fun insertThenSelectWithFiltersOrderAndRange() {
        // The columns parameter names the quoted fields to take from each body object.
        // return=representation makes the insert answer with the rows as stored.
        val insert = client.send(
            "POST", "/rest/v1/gym_groups?columns=%22gym_id%22,%22name%22,%22size%22",
            """[{"gym_id":"g1","name":"Rowers","size":4},{"gym_id":"g1","name":"Lifters","size":9},{"gym_id":"g2","name":"Other","size":1}]""",
            mapOf("Prefer" to "return=representation,missing=default"),
        )
        assertEquals(201, insert.status)
        val stored = insert.json().jsonArray
        // Each stored row gained a 36-character id and a created_at, neither of which the body
        // gave.
        assertTrue(stored.all { it.jsonObject["id"]!!.jsonPrimitive.content.length == 36 && it.jsonObject["created_at"] != null })

        // Within g1, size 9 sorts before size 4, and limit 1 keeps only Lifters. select trims each
        // row to the two named keys.
        val q = client.send("GET", "/rest/v1/gym_groups?select=name,size&gym_id=eq.g1&order=size.desc.nullslast&offset=0&limit=1")
        assertEquals(listOf("Lifters"), names(q))
        assertEquals(setOf("name", "size"), q.json().jsonArray[0].jsonObject.keys)
        // size lt 5 matches Rowers (4) and Other (1) across both gyms, and ascending name puts
        // Other first.
        assertEquals(listOf("Other", "Rowers"), names(client.send("GET", "/rest/v1/gym_groups?select=name&size=lt.5&order=name.asc")))
        // The in list mixes a bare and a quoted value and both match. Descending size gives Rowers
        // (4) before Other (1).
        assertEquals(listOf("Rowers", "Other"), names(client.send("GET", "/rest/v1/gym_groups?select=name&name=in.(Rowers,%22Other%22)&order=size.desc")))
        // The or group matches Lifters through size 9, while name.eq.nobody matches nothing.
        assertEquals(listOf("Lifters"), names(client.send("GET", "/rest/v1/gym_groups?select=name&or=(size.gt.5,name.eq.nobody)")))
        // A table nothing has written reads as empty.
        assertEquals("[]", client.send("GET", "/rest/v1/never_written?select=*").body)
    }

    @Test fun singleObjectIsRefusedUnlessExactlyOneRow() {
        client.send("POST", "/rest/v1/profiles", """[{"user_id":"u1","first_name":"Ann"},{"user_id":"u2","first_name":"Bo"}]""")
        // The object Accept header unwraps a one-row result into a bare object. The same header on
        // two rows gives 406 with PGRST116.
        val one = client.send("GET", "/rest/v1/profiles?select=first_name&user_id=eq.u2", headers = mapOf("Accept" to "application/vnd.pgrst.object+json"))
        assertEquals("Bo", one.json().jsonObject["first_name"]!!.jsonPrimitive.content)
        val many = client.send("GET", "/rest/v1/profiles?select=*", headers = mapOf("Accept" to "application/vnd.pgrst.object+json"))
        assertEquals(406, many.status)
        assertEquals("PGRST116", many.json().jsonObject["code"]!!.jsonPrimitive.content)
    }

    @Test fun upsertMergesOnConflictColumnsAndPlainInsertRefusesDuplicateId() {
        val prefer = mapOf("Prefer" to "return=representation,resolution=merge-duplicates,missing=default")
        // With on_conflict=user_id and merge-duplicates, the second post updates the same row.
        // chat turns false, while callouts, absent from that body, stays true.
        client.send("POST", "/rest/v1/notification_prefs?on_conflict=user_id", """[{"user_id":"u1","chat":true,"callouts":true}]""", prefer)
        client.send("POST", "/rest/v1/notification_prefs?on_conflict=user_id", """[{"user_id":"u1","chat":false}]""", prefer)
        val rows = client.send("GET", "/rest/v1/notification_prefs?select=chat,callouts&user_id=eq.u1").json().jsonArray
        assertEquals(1, rows.size)
        assertEquals("false", rows[0].jsonObject["chat"]!!.jsonPrimitive.content)
        assertEquals("true", rows[0].jsonObject["callouts"]!!.jsonPrimitive.content)

        client.send("POST", "/rest/v1/waivers", """[{"id":"w1","title":"A"}]""")
        // A plain insert with an id already stored is refused with 409 and the unique-violation
        // code 23505.
        val dup = client.send("POST", "/rest/v1/waivers", """[{"id":"w1","title":"B"}]""")
        assertEquals(409, dup.status)
        assertEquals("23505", dup.json().jsonObject["code"]!!.jsonPrimitive.content)
    }

    @Test fun updateAndDeleteTouchOnlyFilteredRows() {
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g","user_id":"a","status":"pending"},{"gym_id":"g","user_id":"b","status":"pending"}]""")
        // Only user a matches, so one row comes back. A patch that matches nothing, sent without
        // return=representation, answers 204.
        val patched = client.send(
            "PATCH", "/rest/v1/gym_members?user_id=eq.a", """{"status":"active"}""", mapOf("Prefer" to "return=representation"),
        )
        assertEquals(1, patched.json().jsonArray.size)
        assertEquals(204, client.send("PATCH", "/rest/v1/gym_members?user_id=eq.nobody", """{"status":"x"}""").status)
        assertEquals(
            listOf("b"),
            client.send("GET", "/rest/v1/gym_members?select=user_id&status=eq.pending").json().jsonArray.map { it.jsonObject["user_id"]!!.jsonPrimitive.content },
        )
        // neq.active deletes b, which is still pending, and leaves a.
        val gone = client.send("DELETE", "/rest/v1/gym_members?status=neq.active", headers = mapOf("Prefer" to "return=representation"))
        assertEquals(1, gone.json().jsonArray.size)
        // count=exact adds Content-Range as first-last/total, here rows 0 through 0 of 1.
        val left = client.send("GET", "/rest/v1/gym_members?select=user_id,status", headers = mapOf("Prefer" to "count=exact"))
        assertEquals("0-0/1", left.header("Content-Range"))
        assertEquals("active", (left.json() as JsonArray)[0].jsonObject["status"]!!.jsonPrimitive.content)
    }

    @Test fun timestampsCompareByInstantAndNullsByIs() {
        // The created_at values are written with different zone and fraction forms.
        client.send("POST", "/rest/v1/announcements", """[{"title":"old","edited_at":null,"created_at":"2026-01-01T10:00:00+00:00"},{"title":"new","edited_at":"2026-02-01T00:00:00Z","created_at":"2026-03-01T10:00:00.000Z"}]""")
        // The bound is percent-encoded so its colons and plus sign survive the query string. Only
        // the later-created row lies after it.
        val after = client.send("GET", "/rest/v1/announcements?select=title&created_at=gt.2026-02-01T00%3A00%3A00%2B00%3A00")
        assertEquals(listOf("new"), after.json().jsonArray.map { (it as JsonObject)["title"]!!.jsonPrimitive.content })
        // is.null matches only the row whose edited_at is JSON null.
        val unedited = client.send("GET", "/rest/v1/announcements?select=title&edited_at=is.null")
        assertEquals(listOf("old"), unedited.json().jsonArray.map { (it as JsonObject)["title"]!!.jsonPrimitive.content })
    }
}
