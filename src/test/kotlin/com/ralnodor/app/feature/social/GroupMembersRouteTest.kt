package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.saveGroup
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.GroupMembers
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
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
        // Read on the stand-in server: a reload of the app's groups here was seen to hang in full runs.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            SharedStubServer.server.rows.select("gym_group_members", emptyList()).any { row ->
                (row["group_id"] as? JsonPrimitive)?.content.equals(groupId, true) && (row["user_id"] as? JsonPrimitive)?.content.equals(bea, true)
            }
        }
    }
}
