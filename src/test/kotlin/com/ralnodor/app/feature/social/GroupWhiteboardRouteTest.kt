package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.nav.GroupWhiteboard
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The whiteboard route for a workout the coach has taken back says so instead of opening a board. */
@RunWith(RobolectricTestRunner::class)
class GroupWhiteboardRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() {
        PendingCallbacks.mutablePendingState.value = null
    }

    @Test fun aWorkoutThatIsGoneShowsItIsNotHere() {
        val me = signInFreshUser("whiteboard")
        val gym = "gym-${UUID.randomUUID()}"
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        PendingCallbacks.mutablePendingState.value = GymContext(me, gym, "Northside", "member", "active", "Ana", true, false, 1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GroupWhiteboard(UUID.randomUUID().toString())) { install(nav) }
        }

        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("That workout isn't here").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
