/*
 * Opens each staff screen from the owner's Gym tab. The setup seeds the owner's gym with Rhea
 * Stone as an active member and waits for the Employees row. Each test then taps through rows by
 * their text and checks what the screen shows and, where it writes data, the server's rows. The
 * tall screen set in Config keeps the rows in view without scrolling.
 */
package com.ralnodor.app.feature.gym

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.ralnodor.app.feature.gym.reports.seed
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An owner of a gym with a member, Rhea Stone, opens the staff screens from the Gym tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymStaffScreensTest {
    /**
     * This rule shows the activity that openGymRoute opens.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This runs after each test, whether it passes or fails.
     */
    @After
    fun tearDown() = leaveNoGymBehind()

    /**
     * JUnit builds a new instance for each test, so every test gets a new member id.
     */
    private val member = UUID.randomUUID().toString()

    /** The owner's gym home, with Rhea Stone in the gym; gives the gym. */
    private fun ownerHome(): String {
        val gym = seedGym(signInFreshUser("staff"), "owner", "hosting_active" to "true")
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        openGymRoute(GymHome)
        // Employees is an owner-only row, so seeing it confirms the home loaded for the owner.
        rule.waitFor { rule.shown("Employees") }
        return gym
    }

    /**
     * The wait comes first because rows appear only after loading. onNodeWithText then needs
     * exactly one match.
     */
    private fun tap(text: String) {
        rule.waitFor { rule.shown(text) }
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun gymDetailsShowTheOwnerTheGymsHosting() {
        ownerHome()
        tap("Gym Details")
        // The test expects the gym details to show "No plan" for this gym.
        rule.waitFor { rule.shown("Hosting") && rule.shown("No plan") }
    }

    @Test
    fun shiftsListAShiftTheOwnerAdds() {
        val gym = ownerHome()
        // The coach is seeded after the home is open. The shifts screen, opened next, lists the
        // coach as someone who can take a shift.
        val coach = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to coach, "role" to "coach", "status" to "active"))
        seed("profiles", mapOf("user_id" to coach, "first_name" to "Kai", "last_name" to "Moss"))
        tap("Shifts")
        tap("Add shift")
        tap("Kai Moss")
        tap("Save")
        rule.waitFor { rule.shown("Shift added.") && rule.shown("Kai Moss") }
    }

    @Test
    fun checkInsFindAMemberByNameAndShowTheirCheckIn() {
        ownerHome()
        tap("Check-ins")
        // The check-in screen's search and its 30-day summary appear before any search is made.
        rule.waitFor { rule.shown("Check someone in") && rule.shown("Last 30 days") && rule.shown("Busiest hour") }
        rule.onNode(hasSetTextAction()).performTextInput("zed")
        // "zed" matches no one, so the screen shows its no-match hint.
        rule.waitFor { rule.shown("No member has that name. Check the spelling, or add them as a guest.") }
        // Replacement rather than input leaves "rhea" in the field instead of "zedrhea".
        rule.onNode(hasSetTextAction()).performTextReplacement("rhea")
        rule.waitFor { rule.shown("Rhea Stone") }
        tap("Check In")
        // This is Rhea's only check-in, so the screen should report one visit and call it the
        // first.
        rule.waitFor { rule.shown("CHECKED IN") && rule.shown("1 visit in the last 30 days \u00b7 first visit") }
    }

    @Test
    fun aMembersDetailOpensTheirMeasurements() {
        ownerHome()
        tap("Members")
        tap("Rhea Stone")
        tap("Measurements")
        // Add measurement is taken as the sign that the Measurements screen opened.
        rule.waitFor { rule.shown("Add measurement") }
    }

    @Test
    fun theMemberListSharesAsCsvWithTheColumnsChosen() {
        val gym = ownerHome()
        tap("Members")
        // The export actions sit behind the overflow button described as More.
        rule.onNodeWithContentDescription("More").performClick()
        tap("Choose columns")
        // The third column, Email, is left out.
        rule.waitFor { rule.shown("Email") && rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size > 2 }
        rule.onAllNodes(isToggleable())[2].performClick()
        tap("Save")
        // The wait covers both the closed sheet and the saved choice in gym_export_choices, so the
        // export below uses the new columns.
        rule.waitFor { !rule.shown("Members spreadsheet") && serverColumn("gym_export_choices", "include", "gym_id" to gym) == "all" }

        rule.onNodeWithContentDescription("More").performClick()
        tap("CSV file")
        var chooser: Intent? = null
        // The share goes through a chooser, which is the first activity the shadow application
        // records after the tap.
        rule.waitFor { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        // A chooser carries the real send intent in EXTRA_INTENT, and that intent holds the stream
        // and the type.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream uri's path is mapped onto the cache directory. For example,
        // /cache/members.csv becomes cacheDir/members.csv.
        val lines = File(RuntimeEnvironment.getApplication().cacheDir, uri.path!!.removePrefix("/cache/")).readLines()
        assertEquals("text/csv", send.type)
        // The header must begin with the first three columns, and one row must be Rhea's.
        assertTrue(lines[0].startsWith("First Name,Last Name,Phone,") && lines.any { it.startsWith("Rhea,Stone,") })
    }

    @Test
    fun aRemovedMemberComesBackWithUndo() {
        val gym = ownerHome()
        tap("Members")
        // With only Rhea in the list, the first Remove belongs to her row.
        tap("Remove")
        tap("No payment")
        rule.waitFor { rule.shown("Removed Rhea Stone.") && membershipColumn(gym, member, "status") == "removed" }
        // Undo is taken from the message that confirms the removal, which must go once Rhea is
        // active again.
        tap("Undo")
        rule.waitFor { membershipColumn(gym, member, "status") == "active" && rule.shown("Rhea Stone") && !rule.shown("Removed Rhea Stone.") }
    }

    @Test
    fun anOpenCollectionOfAMemberSendsAReminder() {
        val gym = ownerHome()
        // An open collection with a failed debit puts Rhea under the money-owed section.
        seed("gym_collections", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to member, "first_name" to "Rhea",
            "last_name" to "Stone", "description" to "Monthly", "amount_cents" to 5000, "fee_cents" to 0,
            "status" to "open", "method" to "Bank debit", "failed_at" to "2026-03-01T10:00:00Z",
        ))
        tap("Collections")
        // The list's summary and its open section.
        rule.waitFor { rule.shown("Owed") && rule.shown("Who owes money", substring = true) }
        tap("Rhea Stone")
        tap("Send reminder")
        // The reminder goes to Rhea, and her item counts it.
        rule.waitFor { rule.shown("Reminder sent.") }
        // The column value is read as text, so one reminder is compared as "1".
        assertEquals("1", serverColumn("gym_collections", "reminders_sent", "gym_id" to gym))
    }
}
