package com.ralnodor.app.feature.program.plans

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs [block] in the app's main scope, turning the main looper until it is done. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend () -> T): T {
    val job = AppContainer.mainScope.async { block() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!job.isCompleted) {
        // Advances the main looper's clock too, so delays and timeouts on the main thread run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    return job.getCompleted()
}

/** Points the app at the stand-in server and signs a fresh account in; returns its user id. */
fun signInFreshUser(): String {
    SharedStubServer.server
    AppContainer.context = RuntimeEnvironment.getApplication()
    val mail = "plan-${UUID.randomUUID()}@example.com"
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

/** Puts rows straight into the stand-in server's [table]. */
fun seed(table: String, vararg rows: Map<String, String>) {
    SharedStubServer.server.rows.insert(
        table,
        rows.map { row -> JsonObject(row.mapValues { JsonPrimitive(it.value) }) },
        onConflict = null,
        ignoreDuplicates = false,
        columns = null,
        missingDefault = true,
    )
}

/** A one-week plan starting on Mondays with one day of squats at 70%. */
fun testPlan(slug: String = "full-body") = WorkoutPlan(
    slug = slug,
    name = "Full Body",
    tagline = "",
    about = "",
    focus = WorkoutPlan.Focus.Strength,
    level = "beginner",
    startWeekday = 2,
    coach = WorkoutPlan.Coach("Ana"),
    cover = WorkoutPlan.Cover(0, 0, 0, ""),
    weeks = listOf(
        WorkoutPlan.Week(days = listOf(
            WorkoutPlan.Day(offset = 0, title = "A", blocks = listOf(
                WorkoutPlan.Block(lines = listOf(WorkoutPlan.Line("Squat", sets = 3, reps = 5, percent = 70.0))),
            )),
        )),
    ),
)
