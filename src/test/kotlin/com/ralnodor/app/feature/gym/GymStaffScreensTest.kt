package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.reports.seed
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An owner of a gym with a member, Rhea Stone, opens the staff screens from the Gym tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymStaffScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    private val member = UUID.randomUUID().toString()

    /** The owner's gym home, with Rhea Stone in the gym; gives the gym. */
    private fun ownerHome(): String {
        val gym = seedGym(signInFreshUser("staff"), "owner", "hosting_active" to "true")
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        openGymRoute(GymHome)
        rule.waitFor { rule.shown("Employees") }
        return gym
    }

    private fun tap(text: String) {
        rule.waitFor { rule.shown(text) }
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun gymDetailsShowTheOwnerTheGymsHosting() {
        ownerHome()
        tap("Gym Details")
        rule.waitFor { rule.shown("Hosting") && rule.shown("No plan") }
    }

    @Test
    fun shiftsListAShiftTheOwnerAdds() {
        val gym = ownerHome()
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
    fun checkInsFindAMemberByName() {
        ownerHome()
        tap("Check-ins")
        rule.waitFor { rule.shown("Check someone in") }
        rule.onNode(hasSetTextAction()).performTextInput("rhea")
        rule.waitFor { rule.shown("Rhea Stone") }
    }

    @Test
    fun aMembersDetailOpensTheirMeasurements() {
        ownerHome()
        tap("Members")
        tap("Rhea Stone")
        tap("Measurements")
        rule.waitFor { rule.shown("Add measurement") }
    }

    @Test
    fun anOpenCollectionOfAMemberSendsAReminder() {
        val gym = ownerHome()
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
        assertEquals("1", serverColumn("gym_collections", "reminders_sent", "gym_id" to gym))
    }
}
