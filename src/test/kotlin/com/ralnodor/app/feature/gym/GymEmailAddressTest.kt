/*
 * Opens the announcements screen as owner, starts a new announcement, turns on the email list
 * option and saves a mailing address. It then waits until the stub server's gym_email_settings row
 * holds that address. The last scrollable container is taken to be the composer sheet, and its
 * last toggle and last text field are the ones it uses.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner turns on "Send to email list" in a new announcement and saves the gym's mailing address. */
@RunWith(RobolectricTestRunner::class)
class GymEmailAddressTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun theEmailListAsksForTheMailingAddressAndSavesIt() {
        val me = signInFreshUser("gymemail")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))

        // This waits on the node count rather than on shown text because the button is found by
        // its content description.
        rule.waitFor { rule.onAllNodesWithContentDescription("New announcement").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("New announcement").onFirst().performClick()
        // The composer sheet's list: its email row and the address form sit below the fold.
        rule.waitFor { rule.shown("Notify members") }
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Send to email list"))
        // Once scrolled into view, the email list switch is taken to be the last toggleable node.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Save address"))
        // The address field is taken to be the last text field once the switch is on.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("12 Mill Lane, Leeds")
        rule.onNodeWithText("Save address").performClick()

        rule.waitFor { serverColumn("gym_email_settings", "mailing_address", "gym_id" to gym) == "12 Mill Lane, Leeds" }
    }
}
