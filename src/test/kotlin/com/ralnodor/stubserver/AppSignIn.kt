package com.ralnodor.stubserver

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs [block] on the app's main scope, idling the main looper until it ends; rethrows its failure. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend () -> T): T {
    val job = AppContainer.mainScope.async { runCatching { block() } }
    val deadline = System.currentTimeMillis() + 20_000
    while (!job.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    return job.getCompleted().getOrThrow()
}

/** Puts [rows] of text columns straight into the shared server's [table]. */
fun seed(table: String, vararg rows: Map<String, String>) {
    SharedStubServer.server.rows.insert(
        table, rows.map { row -> JsonObject(row.mapValues { JsonPrimitive(it.value) }) },
        onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
    )
}

/** Points the app at the shared server and signs a fresh account in; returns its user id. */
fun signInFreshUser(prefix: String): String {
    SharedStubServer.server
    AppContainer.context = RuntimeEnvironment.getApplication()
    val mail = "$prefix-${UUID.randomUUID()}@example.com"
    onMain {
        Backend.client.auth.signUpWith(Email) { email = mail; password = "secret-password" }
        if (Backend.client.auth.currentSessionOrNull() == null) {
            Backend.client.auth.signInWith(Email) { email = mail; password = "secret-password" }
        }
    }
    return Backend.currentUserId!!.lowercase()
}

/** A fresh gym named North Barn (its [columns] added or replaced) where [userId] has [role]; returns its id. */
fun seedGym(userId: String, role: String, vararg columns: Pair<String, String>): String {
    val gym = UUID.randomUUID().toString()
    seed("gyms", mapOf("id" to gym, "name" to "North Barn") + columns)
    seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
    return gym
}
