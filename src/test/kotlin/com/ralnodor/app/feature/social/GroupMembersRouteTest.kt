package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.load
import com.ralnodor.app.feature.social.data.saveGroup
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.GroupMembers
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A group's members through the social routes the app registers: ticking a gym member puts them in the group. */
@RunWith(RobolectricTestRunner::class)
class GroupMembersRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After fun noGym() = noCurrentGym()

    @Test fun tickingAMemberAddsThemToTheGroup() {
        val ctx = joinFreshGym("zz-members-owner", "owner", current = true)
        val bea = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to ctx.gymId, "user_id" to bea, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("id" to bea, "user_id" to bea, "first_name" to "Bea", "last_name" to "Costa"))
        val groupId = onMain {
            SocialStore.saveGroup(ctx, null, "Barbell Club")
            SocialStore.state.value.data!!.groups.single().id
        }
        openSocialRoute(GroupMembers(groupId))
        rule.waitForText("Bea Costa")

        // Bea's row, from the gym's roster.
        rule.onAllNodesWithText("Bea Costa")[0].performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onMain { SocialStore.load(ctx) }
            SocialStore.state.value.data?.members?.get(groupId.lowercase()).orEmpty().contains(bea.lowercase())
        }

        assertTrue(SocialStore.state.value.data!!.members[groupId.lowercase()]!!.contains(bea.lowercase()))
    }
}
