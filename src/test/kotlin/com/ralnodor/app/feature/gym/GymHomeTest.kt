/*
 * Checks the Gym tab's start for a member of a gym with hosting on. The test signs in a new user,
 * seeds a gym membership for them, and opens the Gym home route. It then waits for the gym's name,
 * taps the coach-workouts row, and waits for that screen's title.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Gym tab's start lists the member's gym with its rows, and a row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class GymHomeTest {
    /**
     * An empty compose rule launches no activity of its own, so the screen it inspects is the one
     * that openGymRoute opens.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * JUnit runs this after each test, whether it passes or fails, so leaveNoGymBehind has
     * finished before the next test in this class starts.
     */
    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aMemberSeesTheirGymAndOpensTheWorkoutsFromTheirCoach() {
        val me = signInFreshUser("home")
        seedGym(me, "member", "hosting_active" to "true")
        openGymRoute(GymHome)

        // The test expects the seeded gym to show under the name North Barn.
        rule.waitFor { rule.shown("North Barn") }
        // Nothing is seeded into the inbox, so reaching the screen's title is enough to pass.
        rule.onNodeWithText("Workouts from your coach").performClick()
        rule.waitFor { rule.shown("From Your Coach") }
    }
}
