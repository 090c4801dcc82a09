package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * Points the app at the stand-in server (before the client is first built) and signs a fresh
 * account in unless one already is; returns the signed-in user id.
 */
fun signedInSocialUser(): String {
    SharedStubServer.server
    Backend.currentUserId?.let { return it.lowercase() }
    val mail = "social-${UUID.randomUUID()}@example.com"
    runBlocking {
        Backend.client.auth.signUpWith(Email) { email = mail; password = "secret-password" }
        if (Backend.client.auth.currentSessionOrNull() == null) {
            Backend.client.auth.signInWith(Email) { email = mail; password = "secret-password" }
        }
    }
    return Backend.currentUserId!!.lowercase()
}
