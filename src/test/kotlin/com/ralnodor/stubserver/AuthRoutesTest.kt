/*
 * Checks the stub server's auth routes directly over HTTP: sign-up, the password and refresh-token
 * grants, the current-user route and logout. Each test gets its own server, and the client sends
 * whatever bearer is set on it.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AuthRoutesTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Follows path through nested JSON objects and returns the last key's primitive as text, so
     * field(up, "user", "id") reads up.json()["user"]["id"].
     */
    private fun field(a: StubClient.Answer, vararg path: String): String =
        path.dropLast(1).fold(a.json().jsonObject) { o, k -> o[k]!!.jsonObject }[path.last()]!!.jsonPrimitive.content

    @Test fun signUpThenSignInGivesASessionForThatUser() {
        val up = client.send("POST", "/auth/v1/signup", """{"email":"Ann@Example.com","password":"secret-pass"}""")
        assertEquals(200, up.status)
        val userId = field(up, "user", "id")

        val signIn = client.send("POST", "/auth/v1/token?grant_type=password", """{"email":"ann@example.com","password":"secret-pass"}""")
        assertEquals(200, signIn.status)
        assertEquals(userId, field(signIn, "user", "id"))
        assertEquals("bearer", field(signIn, "token_type"))

        client.bearer = field(signIn, "access_token")
        val me = client.send("GET", "/auth/v1/user")
        assertEquals("ann@example.com", field(me, "email"))
    }

    /**
     * A wrong password gets 400 with invalid_credentials; signing the same address up a second
     * time gets 422 with user_already_exists.
     */
    @Test fun wrongPasswordAndSecondSignUpAreRefused() {
        client.signUp("bo@example.com")
        val wrong = client.send("POST", "/auth/v1/token?grant_type=password", """{"email":"bo@example.com","password":"nope-nope"}""")
        assertEquals(400, wrong.status)
        assertEquals("invalid_credentials", field(wrong, "error_code"))
        val again = client.send("POST", "/auth/v1/signup", """{"email":"bo@example.com","password":"other-pass"}""")
        assertEquals(422, again.status)
        assertEquals("user_already_exists", field(again, "error_code"))
    }

    /**
     * The refresh token works once and yields a new access token; a second use gets 400. After a
     * local logout, the renewed access token is refused on the user route with 403.
     */
    @Test fun refreshTokenIsGoodOnceAndLogoutEndsTheSession() {
        val up = client.send("POST", "/auth/v1/signup", """{"email":"cy@example.com","password":"secret-pass"}""")
        val refresh = field(up, "refresh_token")
        val renewed = client.send("POST", "/auth/v1/token?grant_type=refresh_token", """{"refresh_token":"$refresh"}""")
        assertEquals(200, renewed.status)
        assertNotEquals(field(up, "access_token"), field(renewed, "access_token"))
        assertEquals(400, client.send("POST", "/auth/v1/token?grant_type=refresh_token", """{"refresh_token":"$refresh"}""").status)

        client.bearer = field(renewed, "access_token")
        assertEquals(204, client.send("POST", "/auth/v1/logout?scope=local").status)
        assertEquals(403, client.send("GET", "/auth/v1/user").status)
    }
}
