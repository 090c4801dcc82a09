package com.ralnodor.app.feature.prs

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs [block] in the app's main scope, turning the main looper until it is done. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend () -> T): T {
    val job = AppContainer.mainScope.async { block() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!job.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    return job.getCompleted()
}

/** Points the app at the stand-in server and signs a fresh account in; returns its user id. */
fun signInFreshUser(): String {
    SharedStubServer.server
    AppContainer.context = RuntimeEnvironment.getApplication()
    val mail = "pr-${UUID.randomUUID()}@example.com"
    onMain {
        Backend.client.auth.signUpWith(Email) {
            email = mail
            password = "secret-password"
        }
        if (Backend.client.auth.currentSessionOrNull() == null) {
            Backend.client.auth.signInWith(Email) {
                email = mail
                password = "secret-password"
            }
        }
    }
    return Backend.currentUserId!!.lowercase()
}
