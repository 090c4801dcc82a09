/*
 * Tests the dues screen for a gym owner with dues turned on and one active member. The first test
 * opens GymDuesRoute, marks the member paid in the one-by-one sheet, checks the gym_dues row for
 * the current period, then copies the summary and reads the clipboard. The second test launches
 * MainActivity, reaches Dues from the Gym tab, saves a monthly fee and checks that the one-by-one
 * sheet offers a paid button for it. Config runs both tests on a 411 by 2000 dp screen.
 */
package com.ralnodor.app.feature.gym

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Staff go through the gym's members one by one on its dues screen: marking Rhea paid stores the month's mark, the
 * list shows it with the count done, and Copy Summary puts the month's summary on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymDuesMarkTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    /**
     * The tap waits until the text is shown, and onNodeWithText fails if the text matches more
     * than one node.
     */
    private fun tap(text: String) {
        rule.waitFor { rule.shown(text) }
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun goingThroughOneByOneMarksTheMonthAndCopySummaryCopiesIt() {
        val me = signInFreshUser("dues")
        val gym = seedGym(me, "owner", "hosting_active" to "true", "dues_enabled" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        // The current period gives the display name the screen should show and the key that
        // gym_dues is checked under.
        val period = GymDuesPeriod.currentPeriod()
        onMain { GymAccount.restore() }
        openGymRoute(GymDuesRoute(gym))

        // The month with its fees, and how many of the members are done.
        rule.waitFor { rule.shown(period.displayName()) && rule.shown("Not set") && rule.shown("0 of 1 done") && rule.shown("Rhea Stone") }
        tap("Go Through One by One")
        rule.waitFor { rule.shown("1 of 1") }
        tap("Paid")
        // The row is looked up by gym, member and period key, and must read paid.
        rule.waitFor { serverColumn("gym_dues", "status", "gym_id" to gym, "user_id" to member, "period" to period.key()) == "paid" }
        rule.waitFor { rule.shown("That's everyone") }
        tap("See Summary")
        rule.waitFor { !rule.shown("That's everyone") && rule.shown("1 of 1 done") }

        tap("Copy Summary")
        rule.waitFor { rule.shown("Copied") }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With one member marked paid, the clipboard should hold the month's name followed by dues
        // on the first line and Paid: 1 on the second.
        assertEquals("${period.displayName()} dues\nPaid: 1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun monthlyFeesSavedFromTheGymTabShowOnTheDuesScreenAndAsPaidButtonsOneByOne() {
        // The tutorial is marked finished before MainActivity launches.
        TutorialState.finish()
        val gym = seedGym(signInFreshUser("fees"), "owner", "hosting_active" to "true", "dues_enabled" to "true")
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to UUID.randomUUID().toString(), "role" to "member", "status" to "active"))
        ActivityScenario.launch(MainActivity::class.java).use {
            // The tab matches whether its label is text or a content description.
            val gymTab = hasText("Gym") or hasContentDescription("Gym")
            rule.waitFor { rule.onAllNodes(gymTab).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(gymTab).onFirst().performClick()
            tap("Dues")
            tap("Monthly fees")
            rule.waitFor { rule.shown("Monthly Fees") }
            // The first text field is taken to be the fee's amount.
            rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("50")
            tap("Save")
            // The fee sheet closes and the saved amount shows as $50.
            rule.waitFor { !rule.shown("Monthly Fees") && rule.shown("\$50") }
            // With fees set, the one-by-one sheet has a Paid button per fee and Other amount.
            tap("Go Through One by One")
            rule.waitFor { rule.shown("Paid \$50") && rule.shown("Other amount") }
        }
    }
}
