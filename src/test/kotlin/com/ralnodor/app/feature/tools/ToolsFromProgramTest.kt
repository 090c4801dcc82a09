package com.ralnodor.app.feature.tools

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.ToolSelection
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tools picked from the Program tab's top bar open in the root tool sheet, behind the tools' gate. */
@RunWith(RobolectricTestRunner::class)
class ToolsFromProgramTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun noTool() {
        ToolSelection.currentTool.value = null
    }

    @Test
    fun withoutAPlanOrAGymThePlateToolShowsThePaywall() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onAllNodesWithText("Plates").onFirst().performClick()
            // Play Billing's stand-in answers unpaid: the tools stay locked behind the paywall.
            compose.waitFor { compose.shown("Free with your gym") }
        }
    }
}
