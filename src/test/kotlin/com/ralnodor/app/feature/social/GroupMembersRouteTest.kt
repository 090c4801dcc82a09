package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.load
import com.ralnodor.app.feature.social.data.saveGroup
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.GroupMembers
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

/** A group's members through the social routes the app registers: ticking a gym member puts them in the group. */
@RunWith(RobolectricTestRunner::class)
class GroupMembersRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() {
        PendingCallbacks.mutablePendingState.value = null
    }

    @Test fun tickingAMemberAddsThemToTheGroup() {
        val me = signInFreshUser("zz-members-owner")
        val gym = "gym-${UUID.randomUUID()}"
        val bea = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to bea, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("id" to bea, "user_id" to bea, "first_name" to "Bea", "last_name" to "Costa"))
        val ctx = GymContext(me, gym, "Northside", "owner", "active", "Ana", true, false, 1)
        PendingCallbacks.mutablePendingState.value = ctx
        val groupId = onMain {
            SocialStore.saveGroup(ctx, null, "Barbell Club")
            SocialStore.state.value.data!!.groups.single().id
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GroupMembers(groupId)) { install(nav) }
        }
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Bea Costa").fetchSemanticsNodes().isNotEmpty()
        }

        // People are listed by name, so Bea's box comes first.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onMain { SocialStore.load(ctx) }
            SocialStore.state.value.data?.members?.get(groupId.lowercase()).orEmpty().contains(bea.lowercase())
        }

        assertTrue(SocialStore.state.value.data!!.members[groupId.lowercase()]!!.contains(bea.lowercase()))
    }
}
