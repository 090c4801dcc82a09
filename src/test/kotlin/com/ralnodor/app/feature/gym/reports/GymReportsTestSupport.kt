package com.ralnodor.app.feature.gym.reports

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs [block] in the app's main scope, turning the main looper until it is done. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMainGym(block: suspend () -> T): T {
    val job = AppContainer.mainScope.async { runCatching { block() } }
    val deadline = System.currentTimeMillis() + 20_000
    while (!job.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    return job.getCompleted().getOrThrow()
}

/** Signs a fresh account in and makes it [role] of a fresh gym in UTC; returns the gym id. */
fun freshGymWithSignedInStaff(role: String = "owner"): String {
    SharedStubServer.server
    AppContainer.context = RuntimeEnvironment.getApplication()
    val mail = "gym-${UUID.randomUUID()}@example.com"
    onMainGym {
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
    val me = Backend.currentUserId!!.lowercase()
    val gym = UUID.randomUUID().toString()
    seed("gyms", mapOf("id" to gym, "name" to "Box", "time_zone" to "UTC", "currency" to "cad"))
    seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to role, "status" to "active"))
    return gym
}

/** Stores one row in the stand-in server's [table]; values are strings, numbers, booleans or null. */
fun seed(table: String, row: Map<String, Any?>) {
    val obj = JsonObject(row.mapValues { (_, v) ->
        when (v) {
            null -> kotlinx.serialization.json.JsonNull
            is Number -> kotlinx.serialization.json.JsonPrimitive(v)
            is Boolean -> kotlinx.serialization.json.JsonPrimitive(v)
            else -> kotlinx.serialization.json.JsonPrimitive(v.toString())
        }
    })
    SharedStubServer.server.rows.insert(table, listOf(obj), null, false, null, true)
}
