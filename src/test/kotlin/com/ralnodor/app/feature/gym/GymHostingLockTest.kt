package com.ralnodor.app.feature.gym

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.ralnodor.app.AppWiring
import com.ralnodor.app.ui.components.GymHostingGate
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A gym whose hosting is off shows its owner the lock banner in place of the gated screen. */
@RunWith(RobolectricTestRunner::class)
class GymHostingLockTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String, substring: Boolean = false) = rule.waitFor { rule.shown(text, substring) }

    @Test
    fun theOwnerOfALockedGymSeesTheLockBannerInsteadOfTheScreen() {
        AppWiring.install()
        val me = signInFreshUser("lock")
        val gym = seedGym(me, "owner", "hosting_active" to "false")
        // The gym context the gate reads is published from the gym account once it has loaded.
        onMain { GymAccount.restore() }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GymHostingGate(null) { Text("Group feed") } }

        waitForText("Hosting is off")
        waitForText("can't use North Barn until hosting is", substring = true)
        assertTrue(rule.onAllNodesWithText("Group feed").fetchSemanticsNodes().isEmpty())
    }
}
