/*
 * Exercises the my_gyms and my_gym_brands views and the brand and waiver-document RPCs against a
 * fresh stub server. Rows are seeded with plain table inserts, then each view or function is read
 * as the account signUp made the caller. What a caller sees depends on its gym_members rows and on
 * each gym's hosting_active flag.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class GymViewsTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Pulls one string field from each element of a JSON array answer, keeping the array's order.
     */
    private fun ids(a: StubClient.Answer, key: String) = a.json().jsonArray.map { it.jsonObject[key]!!.jsonPrimitive.content }

    @Test fun myGymsAndBrandsFollowTheCallersMembershipsAndHosting() {
        // g1 is hosted and g2 is not. g3 gets no member rows, so it never shows up in the views
        // below.
        client.send("POST", "/rest/v1/gyms", """[{"id":"g1","name":"North","hosting_active":true},{"id":"g2","name":"South","hosting_active":false},{"id":"g3","name":"Other"}]""")
        val owner = client.signUp("owner@example.com")
        val me = server.auth.userFor(owner)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$me","role":"owner","status":"active"},{"gym_id":"g2","user_id":"$me","role":"owner","status":"active"}]""")
        // my_gyms keeps only gyms where the caller has a gym_members row, so g3 is left out. The
        // view also takes ordinary filters such as id=eq.g2.
        assertEquals(listOf("g1", "g2"), ids(client.send("GET", "/rest/v1/my_gyms?select=id,name&order=id.asc"), "id"))
        assertEquals(listOf("South"), ids(client.send("GET", "/rest/v1/my_gyms?select=id,name&id=eq.g2"), "name"))

        for (gym in listOf("g1", "g2")) {
            assertEquals(200, client.send("POST", "/rest/v1/rpc/save_gym_brand",
                """{"p_gym_id":"$gym","p_color":"#112233","p_app_name":"Lift","p_icon":"lime","p_welcome":null,"p_use_color":true}""").status)
        }
        // Only g1 gets a logo path, and my_gym_brands then returns it.
        client.send("POST", "/rest/v1/rpc/set_gym_brand_logo", """{"p_gym_id":"g1","p_path":"g1/mark.png"}""")
        // Only the hosted gym's brand is live.
        val brands = client.send("GET", "/rest/v1/my_gym_brands?select=*").json().jsonArray
        assertEquals("g1", brands.single().jsonObject["gym_id"]!!.jsonPrimitive.content)
        assertEquals("g1/mark.png", brands.single().jsonObject["logo_path"]!!.jsonPrimitive.content)
        // The editor still returns the colour saved for g2, with is_live false because g2 is not
        // hosted.
        val editor = client.send("POST", "/rest/v1/rpc/gym_brand_editor", """{"p_gym":"g2"}""").json().jsonArray.single().jsonObject
        assertEquals("false", editor["is_live"]!!.jsonPrimitive.content)
        assertEquals("#112233", editor["color"]!!.jsonPrimitive.content)

        // Another user sees none of it, and can't brand a gym they don't own.
        client.signUp("stranger@example.com")
        // The view with nothing to show comes back as the literal body [].
        assertEquals("[]", client.send("GET", "/rest/v1/my_gyms?select=*").body)
        assertEquals(403, client.send("POST", "/rest/v1/rpc/save_gym_brand", """{"p_gym_id":"g1","p_color":"#000000","p_icon":"lime","p_use_color":true}""").status)
        // gym_hosting_active takes its gym id under the key g and answers with a bare boolean,
        // even to a caller with no membership.
        assertEquals("false", client.send("POST", "/rest/v1/rpc/gym_hosting_active", """{"g":"g2"}""").body)
        assertEquals("true", client.send("POST", "/rest/v1/rpc/gym_hosting_active", """{"g":"g1"}""").body)
    }

    @Test fun ownerPublishesTogglesAndDeletesWaiverDocuments() {
        val owner = client.signUp("owner@example.com")
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(owner)!!.id}","role":"owner","status":"active"}]""")
        // publish_waiver_document answers with the new document id as a JSON string.
        val id = client.send("POST", "/rest/v1/rpc/publish_waiver_document",
            """{"p_gym_id":"g1","p_title":"Release","p_version":"1","p_source_pdf_path":"g1/a.pdf","p_source_pdf_hash":"h","p_signature_page":1,"p_signature_rect":{"x":1,"y":2,"w":3,"h":4},"p_requires_guardian":false,"p_guardian_signature_page":null,"p_guardian_signature_rect":null}""").json().jsonPrimitive.content
        client.send("POST", "/rest/v1/rpc/set_waiver_document_active", """{"p_document_id":"$id","p_is_active":false}""")
        val docs = client.send("GET", "/rest/v1/gym_waiver_documents?select=id,is_active,signature_rect&gym_id=eq.g1").json().jsonArray
        assertEquals("false", docs.single().jsonObject["is_active"]!!.jsonPrimitive.content)
        // Deleting answers with the stored source PDF path as a JSON string, and the table reads
        // empty afterwards.
        assertEquals("\"g1/a.pdf\"", client.send("POST", "/rest/v1/rpc/delete_waiver_document", """{"p_document_id":"$id"}""").body)
        assertEquals("[]", client.send("GET", "/rest/v1/gym_waiver_documents?select=id").body)
    }
}
