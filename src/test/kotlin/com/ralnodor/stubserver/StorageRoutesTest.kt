/*
 * Runs one file in the waiver-documents bucket through upload, overwrite, authenticated download
 * and batch delete on the storage routes. The request path carries the name percent-encoded as
 * doc%201.pdf, and the server answers with the decoded key prefixed by the bucket. Sign-up runs
 * first so every call carries a user's bearer.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class StorageRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    @Test fun uploadDownloadAndDelete() {
        client.signUp("owner@example.com")
        val pdf = "%PDF-1.4 signed".toByteArray()
        // The first upload to a path returns 200, and Key joins the bucket with the decoded path,
        // so "%20" comes back as a space.
        val up = client.sendBytes("POST", "/storage/v1/object/waiver-documents/g1/doc%201.pdf", pdf, mapOf("Content-Type" to "application/pdf"))
        assertEquals(200, up.status)
        assertEquals("waiver-documents/g1/doc 1.pdf", up.json().jsonObject["Key"]!!.jsonPrimitive.content)
        // A second upload to the same path needs x-upsert.
        assertEquals(409, client.sendBytes("POST", "/storage/v1/object/waiver-documents/g1/doc%201.pdf", pdf).status)
        // With x-upsert true the same path is replaced, and the download then returns the second
        // content and the Content-Type given here.
        assertEquals(200, client.sendBytes("POST", "/storage/v1/object/waiver-documents/g1/doc%201.pdf", "%PDF-1.4 v2".toByteArray(), mapOf("x-upsert" to "true", "Content-Type" to "application/pdf")).status)

        val down = client.send("GET", "/storage/v1/object/authenticated/waiver-documents/g1/doc%201.pdf")
        assertEquals(200, down.status)
        assertEquals("application/pdf", down.header("Content-Type"))
        assertEquals("%PDF-1.4 v2", down.body)

        // The delete body lists bucket-relative, unencoded names; the answer holds only objects
        // that existed, so the two prefixes yield one entry and the deleted file then reads 404.
        val removed = client.send("DELETE", "/storage/v1/object/waiver-documents", """{"prefixes":["g1/doc 1.pdf","g1/missing.pdf"]}""")
        assertEquals(1, removed.json().jsonArray.size)
        assertEquals(404, client.send("GET", "/storage/v1/object/authenticated/waiver-documents/g1/doc%201.pdf").status)
    }
}
