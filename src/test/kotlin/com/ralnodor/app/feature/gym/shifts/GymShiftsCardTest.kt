package com.ralnodor.app.feature.gym.shifts

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.app.withHostActivity
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gym home's shifts card: a staff member clocks in and out from it. */
@RunWith(RobolectricTestRunner::class)
class GymShiftsCardTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun clockingInFromTheCardShowsTheShiftAndClockOutEndsIt() {
        val me = signInFreshUser("shiftcard")
        val gym = seedGym(me, "owner", "Europe/Paris")
        compose.setContent { GymShiftsCard(gym) {} }

        waitFor("Clock in")
        compose.onNodeWithText("Clock in").performClick()
        waitFor("Clock out")
        waitFor("Clocked in at")

        compose.onNodeWithText("Clock out").performClick()
        waitFor("Clocked out.")
        waitFor("Clock in")
    }
}
