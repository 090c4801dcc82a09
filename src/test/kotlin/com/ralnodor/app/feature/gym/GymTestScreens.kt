package com.ralnodor.app.feature.gym

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.stubserver.SharedStubServer
import java.time.LocalDate
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// What the gym screens' tests share: the registered gym routes on a new activity, waits that turn the
// main looper, the stand-in server's rows, and leaving no gym state behind.

/** The activities [openGymRoute] opened, closed by [leaveNoGymBehind]. */
private val openRoutes = mutableListOf<org.robolectric.android.controller.ActivityController<ComponentActivity>>()

/** A new activity showing the gym routes the app registers, starting at [start], then opening [then] over it. */
fun openGymRoute(start: Any, vararg then: Any) {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().also { openRoutes += it }.get().setContent {
        val nav = rememberNavController()
        NavHost(nav, startDestination = start) { GymWaiverNav.addGymRoutes(this, nav) }
        LaunchedEffect(Unit) { then.forEach { nav.navigate(it) } }
    }
}

/** Waits until [condition], turning the main looper that the stand-in server's replies come back through. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(15_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** Whether [text] is on screen. */
fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

/** [column] of the first row of the stand-in server's [table] whose columns hold [match]. */
fun serverColumn(table: String, column: String, vararg match: Pair<String, String>): String? =
    SharedStubServer.server.rows.select(table, emptyList())
        .firstOrNull { row -> match.all { (key, value) -> (row[key] as? JsonPrimitive)?.content == value } }
        ?.let { (it[column] as? JsonPrimitive)?.content }

/** [column] of [user]'s membership row of [gym] on the stand-in server. */
fun membershipColumn(gym: String, user: String, column: String) =
    serverColumn("gym_members", column, "gym_id" to gym, "user_id" to user)

/** The gym account and its published gym context outlive a test class: a test that loads them ends with this. */
fun leaveNoGymBehind() {
    // A route's activity outlives its test unless closed: its screens would go on loading into the next test's state.
    openRoutes.forEach { runCatching { it.pause().stop().destroy() } }
    openRoutes.clear()
    GymAccount.updateState { GymState() }
    PendingCallbacks.mutablePendingState.value = null
}

/** A published workout row named [title] with an empty payload, as a coach's send stores it; [columns] added. */
fun publishWorkout(id: String, gym: String, title: String, vararg columns: Pair<String, String>) {
    SharedStubServer.server.rows.insert(
        "published_workouts",
        listOf(buildJsonObject {
            put("id", id)
            put("gym_id", gym)
            put("title", title)
            put("scheduled_for", LocalDate.now().toString())
            put("created_at", "2026-12-01T10:00:00Z")
            putJsonObject("payload") {
                put("title", title)
                put("notes", "")
                putJsonArray("exercises") {}
                putJsonArray("supersetGroups") {}
                putJsonArray("items") {}
            }
            columns.forEach { (key, value) -> put(key, value) }
        }),
        onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
    )
}
