/*
 * Checks the owner's Past Members screen with two ended memberships. One member was removed by
 * staff with a reason, and the other left on their own. After the account and the gym roster load,
 * both names appear with their end labels. Only the staff-removed member offers Restore, and
 * restoring them sets only that member's server row back to pending.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Past members: a member staff removed can be restored, which puts them back under Wants to Join;
 * one who left on their own gets no Restore button.
 */
@RunWith(RobolectricTestRunner::class)
class GymPastMembersRestoreTest {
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
    fun restoringARemovedMemberMakesThemAJoinRequestAgain() {
        val me = signInFreshUser("past")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val removed = UUID.randomUUID().toString()
        val left = UUID.randomUUID().toString()
        // The two rows differ only in ended_by and in whether a removal_reason is given, which is
        // what the screen's labels and the Restore button depend on.
        seed("gym_members",
            mapOf("gym_id" to gym, "user_id" to removed, "role" to "member", "status" to "removed",
                "ended_by" to "staff", "removal_reason" to "no_payment"),
            mapOf("gym_id" to gym, "user_id" to left, "role" to "member", "status" to "removed", "ended_by" to "self"))
        seed("profiles",
            mapOf("user_id" to removed, "first_name" to "Rhea", "last_name" to "Stone"),
            mapOf("user_id" to left, "first_name" to "Sam", "last_name" to "Vale"))
        // The roster for this gym is loaded along with the account, before the screen opens.
        onMain { GymAccount.restore(); GymAccount.loadRoster(gym) }
        openGymRoute(GymPastMembersRoute(gym))

        rule.waitFor { rule.shown("Rhea Stone") && rule.shown("Sam Vale") }
        // A staff removal with no_payment is expected to read "Removed · no payment", and a
        // self-ended membership is expected to read "Withdrew".
        assertEquals(listOf(true, true), listOf(rule.shown("Removed · no payment"), rule.shown("Withdrew")))
        // Only the removed member can be restored.
        assertEquals(1, rule.onAllNodesWithText("Restore").fetchSemanticsNodes().size)
        // onNodeWithText needs exactly one match, which the count check above guarantees.
        rule.onNodeWithText("Restore").performClick()

        rule.waitFor { membershipColumn(gym, removed, "status") == "pending" }
        // The member who withdrew keeps the removed status, so the restore touched only one row.
        assertEquals("removed", membershipColumn(gym, left, "status"))
    }
}
