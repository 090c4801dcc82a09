package com.ralnodor.app.feature.tools

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextReplacement
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

    @Test
    fun withoutAPlanOrAGymThePercentToolAndAWodsTimerShowThePaywall() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onAllNodesWithText("%").onFirst().performClick()
            compose.waitFor { compose.shown("Free with your gym") }
            compose.onAllNodesWithText("Close").onFirst().performClick()
            compose.waitFor { !compose.shown("Free with your gym") }
            compose.onAllNodesWithText("WODs").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Cindy") }
            compose.onAllNodesWithText("Cindy").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Start Timer") }
            compose.onAllNodesWithText("Start Timer").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Free with your gym") }
        }
    }

    @Test
    fun thePlateCalculatorLoadsOnlyThePlatesLeftOnInItsSettings() {
        TutorialState.finish()
        // The tools are free to a member of an active gym.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                compose.onAllNodesWithText("Plates").onFirst().performClick()
                compose.waitFor { compose.onAllNodesWithContentDescription("Plates in your gym").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("Plates in your gym").performClick()
                compose.waitFor { compose.onAllNodesWithContentDescription("Toggle 45 lb plate").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("Toggle 45 lb plate").performScrollTo().performClick()
                compose.onAllNodesWithText("Done").onFirst().performClick()
                compose.waitFor { compose.onAllNodesWithTag("plateTarget").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithTag("plateTarget").performTextReplacement("225")
                compose.waitFor { compose.shown("Total 225 lb") }
                compose.onAllNodesWithText("45 lb \u00d7 2").assertCountEquals(0)
            }
        } finally {
            PendingCallbacks.mutablePendingState.value = null
            PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        }
    }
}
