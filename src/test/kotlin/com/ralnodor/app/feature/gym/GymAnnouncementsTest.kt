/*
 * Runs owner and coach scenarios on the announcement screens against the stub server: delete and
 * then Undo, a post sent while signed out, a coach's pending request reached through the full
 * MainActivity, a declined request seen by its coach, and the owner email demo. Most tests restore
 * GymAccount and open a route through openGymRoute. The request test launches MainActivity
 * instead, and the demo test hosts a bare NavHost holding the gym routes. Teardown sets the
 * current tab back to Program before the shared cleanup.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.screens.handleEmailDemo
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.auth.auth
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The owner's announcements: a deleted announcement comes back with Undo, a post that fails keeps its composer open, and
 * a coach's request shows who asked and that members are notified on approval.
 */
@RunWith(RobolectricTestRunner::class)
class GymAnnouncementsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    @Test
    fun aDeletedAnnouncementComesBackWithUndo() {
        val me = signInFreshUser("annundo")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val post = UUID.randomUUID().toString()
        seed("gym_announcements", mapOf("id" to post, "gym_id" to gym, "body" to "Open at 6", "created_by" to me, "created_at" to "2026-12-01T10:00:00Z"))
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))

        rule.waitFor { rule.shown("Open at 6") }
        rule.onNodeWithText("Open at 6").performTouchInput { longClick() }
        rule.waitFor { rule.shown("Delete") }
        rule.onNodeWithText("Delete").performClick()
        rule.waitFor { rule.shown("Delete this announcement?") }
        // The confirm dialog also has a Delete label, so the last match is clicked as the dialog's
        // button.
        rule.onAllNodesWithText("Delete").onLast().performClick()
        // This waits both for the deleted message and for the row to be gone on the server, so
        // Undo is only tried once the delete has landed.
        rule.waitFor { rule.shown("Deleted \u201cOpen at 6\u201d") && serverColumn("gym_announcements", "id", "id" to post) == null }

        rule.onNodeWithText("Undo").performClick()
        // Undo has to bring back the same id with its body, and the Undo prompt has to go away.
        rule.waitFor { serverColumn("gym_announcements", "body", "id" to post) == "Open at 6" && rule.shown("Open at 6") && !rule.shown("Undo") }
    }

    @Test
    fun aPostThatFailsKeepsTheComposerOpen() {
        val me = signInFreshUser("annfail")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))
        rule.waitFor { rule.shown("Nothing posted yet", substring = true) }
        rule.onNodeWithContentDescription("New announcement").performClick()
        rule.waitFor { rule.shown("Notify members") }
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Closed Monday")
        // Signed out, the post can't go through.
        onMain { runCatching { Backend.client.auth.signOut() } }
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Post"))
        rule.onAllNodesWithText("Post").onLast().performClick()
        // The empty onMain round trip comes before waitForIdle, so the checks follow a main-thread
        // turn after the click.
        onMain { }
        rule.waitForIdle()

        // The composer is still open with the typed text, and the server has no announcement row
        // for the gym.
        assertTrue(rule.shown("Notify members") && rule.shown("Closed Monday"))
        assertNull(serverColumn("gym_announcements", "id", "gym_id" to gym))
    }

    @Test
    fun aCoachsRequestShowsWhoAskedAndThatMembersAreNotified() {
        val me = signInFreshUser("annreq")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val coach = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to coach, "role" to "coach", "status" to "active"))
        seed("profiles", mapOf("user_id" to coach, "first_name" to "Kai", "last_name" to "Moss"))
        seed("gym_announcement_requests", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "body" to "Bring a towel on Friday", "status" to "pending",
            "requested_by" to coach, "notify" to "true", "created_at" to "2026-12-01T10:00:00Z",
        ))
        // The tutorial is marked finished before MainActivity launches, so the launch sees it
        // done.
        TutorialState.finish()
        // use closes the scenario at the end of the block, even when an assertion inside fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.tapText("Gym")
            rule.waitFor { rule.shown("Announcements") }
            // Several nodes read Announcements, so only clickable ones are kept and the first is
            // scrolled into view before the tap.
            rule.onAllNodes(hasText("Announcements") and hasClickAction()).onFirst().performScrollTo().performClick()
            rule.tapText("Announcement Requests")
            rule.waitFor { rule.shown("Bring a towel on Friday") }
            // The line joins the coach's profile name with the request's date, and the request's
            // notify flag brings the note about members being notified.
            rule.waitFor { rule.shown("Kai Moss \u00b7 Dec 1, 2026", substring = true) && rule.shown("members get a notification if you approve", substring = true) }
            assertTrue(rule.shown("Approve") && rule.shown("Decline"))
        }
    }

    @Test
    fun aCoachSeesTheOwnersDeclineOfTheirRequest() {
        val me = signInFreshUser("anndecl")
        // Here the signed-in user is a coach and the declined request is their own, so its decline
        // note shows on the announcements screen.
        val gym = seedGym(me, "coach", "hosting_active" to "true")
        seed("gym_announcement_requests", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "body" to "Bring a towel on Friday", "status" to "declined",
            "decline_note" to "Already posted", "requested_by" to me, "created_at" to "2026-12-01T10:00:00Z",
        ))
        onMain { GymAccount.restore() }
        openGymRoute(GymAnnouncementsRoute(gym))
        rule.waitFor { rule.shown("Bring a towel on Friday") && rule.shown("Declined: Already posted") }
    }

    @Test
    fun theOwnerEmailDemoPutsItsSamplesOnTheAnnouncements() {
        val me = signInFreshUser("anndemo")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        onMain { GymAccount.restore() }
        // Assigned from inside setContent, so the test waits until composition has handed the
        // controller over.
        var nav: NavHostController? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            // The NavHost starts on the requests route and knows only the routes
            // GymWaiverNav.addGymRoutes registers.
            nav = rememberNavController().also { NavHost(it, startDestination = GymAnnouncementRequestsRoute(gym)) { GymWaiverNav.addGymRoutes(this, it) } }
        }
        rule.waitFor { nav != null }
        // Read in the same main-thread turn, before the announcements screen reloads from the server.
        val titles = onMain {
            handleEmailDemo(nav!!, "gym-owner-email", GymAccount.currentState())
            GymAccount.currentState().getAnnouncementsForGym(gym).map { it.title }
        }
        // The activity is torn down after the titles are read and before the assertion.
        activity.pause().stop().destroy()
        assertTrue("Holiday hours" in titles)
    }
}
