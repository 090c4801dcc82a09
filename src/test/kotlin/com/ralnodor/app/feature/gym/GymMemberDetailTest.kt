package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner makes a member a coach from the member's detail page. */
@RunWith(RobolectricTestRunner::class)
class GymMemberDetailTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun makeCoachAfterTheQuestionGivesTheMemberTheCoachRole() {
        val me = signInFreshUser("detail")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        onMain { GymAccount.restore() }
        openGymRoute(GymMemberDetailRoute(gym, member))

        rule.waitFor { rule.shown("Make Coach") }
        rule.onNodeWithText("Make Coach").performClick()
        rule.waitFor { rule.shown("Make Rhea Stone a coach?") }
        rule.onAllNodesWithText("Make Coach").onLast().performClick()

        rule.waitFor { membershipColumn(gym, member, "role") == "coach" }
    }
}
