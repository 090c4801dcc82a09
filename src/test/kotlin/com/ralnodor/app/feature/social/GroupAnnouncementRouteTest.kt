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
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.load
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A gym announcement through the social routes the app registers: opening it shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class GroupAnnouncementRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() {
        PendingCallbacks.mutablePendingState.value = null
    }

    @Test fun openingAnAnnouncementShowsItAndMarksItRead() {
        val me = signInFreshUser("announce")
        val gym = "gym-${UUID.randomUUID()}"
        val id = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        seed("announcements", mapOf("id" to id, "gym_id" to gym, "title" to "Friday", "body" to "Bring a towel on Friday", "created_at" to "2026-12-01T10:00:00Z"))
        val ctx = GymContext(me, gym, "Northside", "member", "active", "Ana", true, false, 1)
        PendingCallbacks.mutablePendingState.value = ctx
        onMain { SocialStore.load(ctx) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GroupAnnouncementRoute(id)) { install(nav) }
        }

        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Bring a towel on Friday").fetchSemanticsNodes().isNotEmpty()
        }

        assertTrue(AnnouncementReadTracker.readByGym.value[gym.lowercase()].orEmpty().contains(id.lowercase()))
    }
}
