/*
 * Checks that the Gym tab shows a lock in place of the gym's rows when the gym's hosting is off. A
 * shared helper seeds the locked gym in the given role and opens the home route. The member's lock
 * text differs from the owner's lock text, and each role gets its own action button.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gym whose hosting is off on the Gym tab: the lock in place of the gym's rows. */
@RunWith(RobolectricTestRunner::class)
class GymHostingHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /**
     * Each call signs in a new user, so the member test and the owner test never share an account.
     */
    private fun openHomeOfALockedGymAs(role: String) {
        seedGym(signInFreshUser("hosting-home"), role, "hosting_active" to "false")
        openGymRoute(GymHome)
    }

    @Test
    fun aMemberSeesTheLockAndLeaveGymInPlaceOfTheRows() {
        openHomeOfALockedGymAs("member")
        rule.waitFor { rule.shown("Your gym's hosting is off") && rule.shown("Leave Gym") }
        // This is checked only after the lock has appeared, so a missing Check In row means the
        // row is hidden, not still loading.
        assertFalse(rule.shown("Check In"))
    }

    @Test
    fun theOwnerSeesTheLockAndDelete() {
        openHomeOfALockedGymAs("owner")
        rule.waitFor { rule.shown("Hosting is off") && rule.shown("Delete") }
        // Employees is an owner row, and it stays hidden behind the lock even for the owner.
        assertFalse(rule.shown("Employees"))
    }
}
