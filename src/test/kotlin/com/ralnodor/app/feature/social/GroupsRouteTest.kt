package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.Groups
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Groups and manage groups through the social routes the app registers: an owner makes a group from the list. */
@RunWith(RobolectricTestRunner::class)
class GroupsRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() {
        PendingCallbacks.mutablePendingState.value = null
    }

    private fun waitFor(text: String) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun anOwnerMakesAGroupFromTheGroupsList() {
        val me = signInFreshUser("groups-owner")
        val gym = "gym-${UUID.randomUUID()}"
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        PendingCallbacks.mutablePendingState.value = GymContext(me, gym, "Northside", "owner", "active", "Ana", true, false, 1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = Groups) { install(nav) }
        }

        waitFor("Everyone")
        rule.onAllNodesWithText("Manage Groups").onFirst().performClick()
        waitFor("No groups yet")
        rule.onAllNodesWithText("New Group").onFirst().performClick()
        waitFor("Save")
        rule.onNode(hasSetTextAction()).performTextInput("Barbell Club")
        rule.onAllNodesWithText("Save").onFirst().performClick()
        // The typed name shows in the field at once; the saved group's row brings its Rename button.
        waitFor("Rename")

        val groups = SocialStore.state.value.data?.groups.orEmpty()
        assertEquals(listOf("Barbell Club"), groups.map { it.name })
    }
}
