/*
 * Drives the gym home for a user seeded as coach, taps through the shifts card and its sheets, and
 * checks the result both on screen and in the server's staff_shifts and staff_pins rows. coachHome
 * seeds the account, opens the home and returns the gym id then the user id. Each test waits for
 * some screen text before its next tap, since the screen updates after each server call.
 * tapInSheet is needed because an open sheet repeats a button label that the card also shows.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openHomeOfSeededAccount
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gym home's shifts card for a coach: clocking in, clocking out with a note, and the coach's desk PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymShiftsCardTest {
    /**
     * An empty rule launches no activity of its own; the screen comes from
     * openHomeOfSeededAccount.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /** A coach's gym home; gives (gym, coach). */
    private fun coachHome(): Pair<String, String> {
        val me = signInFreshUser("shiftcard")
        val gym = seedGym(me, "coach", "hosting_active" to "true")
        openHomeOfSeededAccount()
        // Gym first, coach id second, matching the destructuring in the tests.
        return gym to me
    }

    /** Taps the last tappable [text]: the sheet's, over the card's. */
    private fun tapInSheet(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()

    @Test
    fun aCoachClocksInAndOutWithANote() {
        val (gym, me) = coachHome()
        rule.tapText("Clock in")
        // The card shows "Clocked in at" once the clock-in is saved; the next tap waits for it.
        rule.waitFor { rule.shown("Clocked in at", substring = true) }
        rule.tapText("Clock out")
        // The note field belongs to the clock-out sheet, so its label shows the sheet is open.
        rule.waitFor { rule.shown("Note (optional)") }
        // The last text field in the tree is the sheet's, drawn over the card.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Covered the desk")
        // Card and sheet both have a tappable Clock out; the sheet's comes last.
        tapInSheet("Clock out")
        // Both the notice and the card's return to its Clock in button are awaited.
        rule.waitFor { rule.shown("Clocked out.", substring = true) && rule.shown("Clock in") }
        // The note is read from the server row for this gym and user, not from the screen.
        assertEquals("Covered the desk", serverColumn("staff_shifts", "note", "gym_id" to gym, "user_id" to me))
    }

    @Test
    fun aCoachSetsTheirDeskPin() {
        val (gym, me) = coachHome()
        rule.tapText("Set PIN")
        rule.waitFor { rule.shown("Set your PIN") }
        // Typed into the last text field, which is the PIN sheet's.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("12a345")
        tapInSheet("Save")
        // The card's button reads Change PIN once a PIN is stored.
        rule.waitFor { rule.shown("PIN saved.") && rule.shown("Change PIN") }
        // Only the row's presence is checked: the stored column holds a hash, not the typed text.
        assertNotNull(serverColumn("staff_pins", "pin_hash", "gym_id" to gym, "user_id" to me))
    }
}
