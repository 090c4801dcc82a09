/*
 * Drives the stub server's auth, storage and functions routes with real requests through
 * StubClient. Each test gets its own server, since JUnit builds a new instance of the class for
 * every test, and @After stops it. Tests sign up first, then read server.auth and server.rows
 * directly to see what the routes did.
 */
package com.ralnodor.stubserver

import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Email-link sign-in codes, signed URLs for waivers and the delete-account function. */
class AccountRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    @Test fun aRecoveryLinksCodeSignsInOnceWithItsVerifier() {
        client.signUp("lost@example.com")
        val verifier = "a-verifier-long-enough-for-pkce-0123456789"
        // Builds the PKCE S256 challenge: the SHA-256 of the verifier, base64url-encoded without
        // padding.
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        assertEquals(200, client.send("POST", "/auth/v1/recover", """{"email":"lost@example.com","code_challenge":"$challenge","code_challenge_method":"s256"}""").status)
        // Reads the code that the recover call mailed back from the stub's auth state.
        val code = server.auth.mailedCode("lost@example.com")!!

        // A wrong verifier is refused with 403 and does not use up the code, since the right
        // verifier succeeds next.
        assertEquals(403, client.send("POST", "/auth/v1/token?grant_type=pkce", """{"auth_code":"$code","code_verifier":"wrong"}""").status)
        val session = client.send("POST", "/auth/v1/token?grant_type=pkce", """{"auth_code":"$code","code_verifier":"$verifier"}""")
        assertEquals("lost@example.com", session.json().jsonObject["user"]!!.jsonObject["email"]!!.jsonPrimitive.content)
        // A second exchange of the same code gets 404, so each code signs in once.
        assertEquals(404, client.send("POST", "/auth/v1/token?grant_type=pkce", """{"auth_code":"$code","code_verifier":"$verifier"}""").status)
    }

    @Test fun aSignedWaiverUrlOpensOnlyItsFile() {
        client.signUp("owner@example.com")
        client.sendBytes("POST", "/storage/v1/object/waivers/g1/w1.pdf", "%PDF-1.4".toByteArray(), mapOf("Content-Type" to "application/pdf"))
        client.sendBytes("POST", "/storage/v1/object/waivers/g1/w2.pdf", "%PDF-other".toByteArray(), mapOf("Content-Type" to "application/pdf"))
        val signed = client.send("POST", "/storage/v1/object/sign/waivers/g1/w1.pdf", """{"expiresIn":3600}""").json().jsonObject["signedURL"]!!.jsonPrimitive.content
        // The signed URL is relative to the storage base, so /storage/v1 is put in front when it
        // is fetched.
        assertTrue(signed.startsWith("/object/sign/waivers/g1/w1.pdf?token="))

        // From here on, requests carry the anon key instead of the owner's session.
        client.bearer = "anon-key"
        assertEquals("%PDF-1.4", client.send("GET", "/storage/v1$signed").body)
        // The token is tied to w1.pdf: the same token on w2.pdf's path gets 400, and the anon key
        // cannot sign w2 (403).
        assertEquals(400, client.send("GET", "/storage/v1" + signed.replace("w1.pdf", "w2.pdf")).status)
        assertEquals(403, client.send("POST", "/storage/v1/object/sign/waivers/g1/w2.pdf", """{"expiresIn":60}""").status)
    }

    @Test fun deleteAccountRemovesTheCallersAccountAndRows() {
        val token = client.signUp("leaving@example.com")
        val me = server.auth.userFor(token)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$me","role":"member","status":"active"},{"gym_id":"g1","user_id":"someone-else","role":"member","status":"active"}]""")
        // A caller may delete only their own account; naming another user gets 403.
        assertEquals(403, client.send("POST", "/functions/v1/delete-account", """{"user_id":"someone-else"}""").status)

        assertEquals(200, client.send("POST", "/functions/v1/delete-account", """{"user_id":"$me"}""").status)
        assertEquals(listOf("someone-else"), server.rows.rows("gym_members").map { it["user_id"]!!.jsonPrimitive.content })
        // Signing in with the deleted account's email now fails with 400.
        assertEquals(400, client.send("POST", "/auth/v1/token?grant_type=password", """{"email":"leaving@example.com","password":"secret-pass"}""").status)
    }
}
