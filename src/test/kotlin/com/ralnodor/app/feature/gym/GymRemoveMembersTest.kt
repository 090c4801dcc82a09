/*
 * Covers removing a member as the owner. The test seeds one active member, reloads the account,
 * and opens the Remove Members route. Tapping the member's row asks for a reason, and picking one
 * ends the membership. The test then checks the server row and waits for the row to leave the
 * list.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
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

/** The owner removes an active member from the gym's "Remove Members" screen, giving a reason. */
@RunWith(RobolectricTestRunner::class)
class GymRemoveMembersTest {
    /**
     * This rule shows the activity that openGymRoute opens.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This runs after the test, whether it passes or fails.
     */
    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun removingAMemberWithAReasonEndsTheirMembershipAsStaff() {
        val me = signInFreshUser("remover")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        // The account is read again after seeding, so the roster includes the new member.
        onMain { GymAccount.restore() }
        openGymRoute(GymRemoveMembersRoute(gym))

        rule.waitFor { rule.shown("Rhea Stone") }
        rule.onNodeWithText("Rhea Stone").performClick()
        rule.waitFor { rule.shown("Remove Rhea Stone?") }
        // Picking the reason is the whole confirmation, and the test taps no other button.
        rule.onNodeWithText("No payment").performClick()

        // The status is checked first, then ended_by and the reason.
        rule.waitFor { membershipColumn(gym, member, "status") == "removed" }
        // The label "No payment" is expected to be stored as no_payment, with the removal recorded
        // as ended by staff.
        rule.waitFor { membershipColumn(gym, member, "ended_by") == "staff" && membershipColumn(gym, member, "removal_reason") == "no_payment" }
        // The roster reloads without them among the active members, so the row goes.
        rule.waitFor { !rule.shown("Rhea Stone") }
    }
}
