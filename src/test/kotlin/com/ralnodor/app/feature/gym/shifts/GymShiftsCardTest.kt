package com.ralnodor.app.feature.gym.shifts

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gym home's shifts card: a staff member clocks in and out from it. */
@RunWith(RobolectricTestRunner::class)
class GymShiftsCardTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun clockingInFromTheCardShowsTheShiftAndClockOutEndsIt() {
        val me = signInFreshUser("shiftcard")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "Europe/Paris"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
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
