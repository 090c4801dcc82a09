/*
 * Wraps java.net.http so tests can call a running SupabaseStubServer by path and read back status,
 * body and headers. Every request carries the fixed apikey header and an Authorization bearer
 * taken from the mutable bearer property, which starts as the anon key and is replaced by each
 * signUp; tests change accounts by assigning it. send is for JSON or empty bodies and sendBytes
 * for raw uploads.
 */
package com.ralnodor.stubserver

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Sends requests to a started stand-in server the way supabase-kt does (apikey + bearer). */
class StubClient(private val server: SupabaseStubServer, var bearer: String = "anon-key") {
    /**
     * A finished response. json parses the body again on each call, and header matches the name
     * ignoring case, returning its first value or null when absent.
     */
    class Answer(val status: Int, val body: String, val headers: Map<String, List<String>>) {
        fun json(): JsonElement = Json.parseToJsonElement(body)
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    }

    private val http = HttpClient.newHttpClient()

    /**
     * The default headers are set before the caller's, and HttpRequest.Builder.header adds a value
     * rather than replacing one, so a caller's Content-Type here is sent alongside the JSON one. A
     * null body sends no body at all.
     */
    fun send(method: String, path: String, body: String? = null, headers: Map<String, String> = emptyMap()): Answer {
        val b = HttpRequest.newBuilder(URI.create(server.url + path))
            .header("apikey", "anon-key")
            .header("Authorization", "Bearer $bearer")
            .header("Content-Type", "application/json")
        headers.forEach { (k, v) -> b.header(k, v) }
        b.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
        val r = http.send(b.build(), HttpResponse.BodyHandlers.ofString())
        return Answer(r.statusCode(), r.body(), r.headers().map())
    }

    /**
     * Unlike send this sets no Content-Type, so an upload carries only the one the caller passes,
     * or none.
     */
    fun sendBytes(method: String, path: String, bytes: ByteArray, headers: Map<String, String> = emptyMap()): Answer {
        val b = HttpRequest.newBuilder(URI.create(server.url + path))
            .header("apikey", "anon-key")
            .header("Authorization", "Bearer $bearer")
        headers.forEach { (k, v) -> b.header(k, v) }
        b.method(method, HttpRequest.BodyPublishers.ofByteArray(bytes))
        val r = http.send(b.build(), HttpResponse.BodyHandlers.ofString())
        return Answer(r.statusCode(), r.body(), r.headers().map())
    }

    /** Signs up [email] and takes the session's access token as the bearer. */
    fun signUp(email: String, password: String = "secret-pass"): String {
        val a = send("POST", "/auth/v1/signup", """{"email":"$email","password":"$password"}""")
        // A failed sign-up throws IllegalStateException with the response body as its message.
        check(a.status == 200) { a.body }
        // The access_token element's string form keeps its JSON quotes, so they are trimmed off
        // before the token becomes the bearer.
        val token = Json.parseToJsonElement(a.body).let { (it as kotlinx.serialization.json.JsonObject)["access_token"].toString().trim('"') }
        bearer = token
        return token
    }
}
