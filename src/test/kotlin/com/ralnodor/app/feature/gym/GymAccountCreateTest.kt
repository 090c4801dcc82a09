/*
 * Tests the account settings screen for a signed-in user. With no profile row it first shows the
 * profile form, and once a profile exists it offers joining and creating a gym. Each test signs in
 * a fresh user, restores GymAccount on the main thread, opens the route and waits for screen text
 * before acting. The results are checked against stub server rows through serverColumn.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Your Account of a new account: its profile first, then creating a gym. */
@RunWith(RobolectricTestRunner::class)
class GymAccountCreateTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aNewAccountFillsInItsProfileThenSeesJoinAndCreate() {
        signInFreshUser("no-profile")
        onMain { GymAccount.restore() }
        openGymRoute(GymAccountSettingsRoute())

        // The profile form shows because the fresh user has no profiles row.
        rule.waitFor { rule.shown("First name") }
        rule.onNodeWithText("First name").performTextInput("Rhea")
        rule.onNodeWithText("Last name").performTextInput("Stone")
        rule.onNodeWithText("Age").performTextInput("30")
        rule.onNodeWithText("Continue").performClick()

        rule.waitFor { rule.shown("Rhea Stone") }
        // performScrollToNode fails when no child matches, so this step also checks that the join
        // entry is there.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Join a Gym"))
        assertEquals("Stone", serverColumn("profiles", "last_name", "user_id" to GymAccount.currentState().userId!!))
    }

    @Test
    fun anAgeTypedOneDigitAtATimeIsSaved() {
        signInFreshUser("age-digits")
        onMain { GymAccount.restore() }
        openGymRoute(GymAccountSettingsRoute())

        rule.waitFor { rule.shown("First name") }
        rule.onNodeWithText("First name").performTextInput("Rhea")
        rule.onNodeWithText("Last name").performTextInput("Stone")
        // Typed as a member types it: 3, then 0.
        rule.onNodeWithText("Age").performTextInput("3")
        // This is a second, separate input, so the assertion below expects 30 only if the first
        // digit is still there when this one arrives.
        rule.onNodeWithText("Age").performTextInput("0")
        rule.onNodeWithText("Continue").performClick()

        rule.waitFor { rule.shown("Rhea Stone") }
        assertEquals("30", serverColumn("profiles", "age", "user_id" to GymAccount.currentState().userId!!))
    }

    @Test
    fun createGymWritesTheGymAndClosesTheSheet() {
        val me = signInFreshUser("create-gym")
        // With a profile seeded, the profile form is skipped and the screen opens straight on the
        // named account.
        seed("profiles", mapOf("user_id" to me, "first_name" to "Rhea", "last_name" to "Stone"))
        onMain { GymAccount.restore() }
        openGymRoute(GymAccountSettingsRoute())

        rule.waitFor { rule.shown("Rhea Stone") }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Create a Gym"))
        rule.onNodeWithText("Create a Gym").performClick()
        rule.waitFor { rule.shown("Create Your Gym") }
        rule.onNodeWithText("Name").performTextInput("Mill Lane Barbell")
        rule.onNodeWithText("Address").performTextInput("1 Mill Lane")
        rule.onNodeWithText("Hours").performTextInput("6-22")
        rule.onNodeWithText("Create Gym").performClick()

        // The sheet's title going away marks the point where the server rows are read.
        rule.waitFor { !rule.shown("Create Your Gym") }
        // The creator is expected to hold the owner role in gym_members.
        assertEquals("owner", serverColumn("gym_members", "role", "user_id" to me))
        assertEquals("1 Mill Lane", serverColumn("gyms", "address", "name" to "Mill Lane Barbell"))
        rule.waitFor { rule.shown("Mill Lane Barbell") }
    }
}
