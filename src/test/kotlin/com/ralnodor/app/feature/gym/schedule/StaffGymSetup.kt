package com.ralnodor.app.feature.gym.schedule

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The stand-in server setup the schedule and shift tests share.

/** A gym on the shared stand-in server where [userId] has [role]; returns its id. */
fun seedGym(userId: String, role: String, timeZone: String = "UTC"): String {
    val gym = UUID.randomUUID().toString()
    seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to timeZone))
    seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
    return gym
}

/** A gym where [userId] has [role], with one class tomorrow on the hour for [capacity] people; gives (gym, session). */
fun seedGymWithClass(userId: String, role: String, capacity: Int = 5): Pair<String, String> {
    val gym = seedGym(userId, role)
    val session = UUID.randomUUID().toString()
    seed("class_sessions", mapOf(
        "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "$capacity", "minutes" to "60",
        "starts_at" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(),
    ))
    return gym to session
}

/** [compose] behind a rule that lets Robolectric start the activity it hosts its content in. */
fun withHostActivity(compose: ComposeContentTestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(compose)

/** Waits until [done], idling the main looper the actions' steps come back through. */
fun ComposeContentTestRule.awaitOnMain(done: () -> Boolean) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idle()
    done()
}
