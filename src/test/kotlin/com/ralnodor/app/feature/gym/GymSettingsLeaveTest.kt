/*
 * Covers a member leaving their gym from its settings. The test seeds the signed-in user as a
 * member, reloads the account, opens the settings route, and confirms the leave question with a
 * reason. It then checks that the server row ended the membership by the member's own choice.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member leaves their gym from its settings screen, giving a reason. */
@RunWith(RobolectricTestRunner::class)
class GymSettingsLeaveTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun leavingWithAReasonEndsTheMembershipAsTheMembersOwnChoice() {
        val me = signInFreshUser("leave")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        openGymRoute(GymSettingsDetail(gym))

        rule.waitFor { rule.shown("Leave Gym") }
        rule.onNodeWithText("Leave Gym").performClick()
        rule.waitFor { rule.shown("Leave North Barn?") }
        // Picking a reason confirms the leave. The label "Moved away" is expected to be stored as
        // moved_away.
        rule.onNodeWithText("Moved away").performClick()

        rule.waitFor { membershipColumn(gym, me, "status") == "removed" }
        // ended_by is self here, where a removal by the owner records staff.
        rule.waitFor { membershipColumn(gym, me, "ended_by") == "self" && membershipColumn(gym, me, "removal_reason") == "moved_away" }
    }
}
