package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The social tests' one gym setup: signs a fresh account in (named from [prefix]) and makes it an
 * active [role] of [gym] on the stand-in server; returns its gym context. With [current] the context
 * is also the app's current gym, which the social routes read (the test clears it with [noCurrentGym]).
 */
fun joinFreshGym(prefix: String, role: String, gym: String = "gym-${UUID.randomUUID()}", current: Boolean = false): GymContext {
    val me = signInFreshUser(prefix)
    seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to role, "status" to "active"))
    val ctx = GymContext(me, gym, "Northside", role, "active", "Ana", true, false, 1)
    if (current) PendingCallbacks.mutablePendingState.value = ctx
    return ctx
}

/** Leaves no current gym behind for the next test. */
fun noCurrentGym() {
    PendingCallbacks.mutablePendingState.value = null
}

/** Opens the social routes the app registers ([install]) at [start] in a new activity. */
fun openSocialRoute(start: Any) {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        val nav = rememberNavController()
        NavHost(nav, startDestination = start) { install(nav) }
    }
}

/** Idles the main looper until [text] shows (15 s at most). */
fun ComposeTestRule.waitForText(text: String) = waitUntil(15_000) {
    shadowOf(Looper.getMainLooper()).idle()
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}
