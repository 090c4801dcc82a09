/*
 * Drives MainActivity under Robolectric to check the Program tab's tool buttons. With no plan or
 * gym, they lead to the paywall. With a gym context set in PendingCallbacks, they open the plate
 * and percent calculators. Each test finishes the tutorial and waits for the Upper text before
 * tapping. Tests that set a gym context or change plate settings undo them in finally blocks, and
 * the After hook clears ToolSelection.currentTool, because these objects outlive a single test in
 * the same JVM.
 */
package com.ralnodor.app.feature.tools

import android.provider.Settings
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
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
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.ToolSelection
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.ralnodor.app.feature.tools.access.ToolsAccess

/** The tools picked from the Program tab's top bar open in the root tool sheet, behind the tools' gate. */
@RunWith(RobolectricTestRunner::class)
class ToolsFromProgramTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun stillDemos() {
        // The paywall's demos loop while animations are on, so Compose would never be idle.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun noTool() {
        // The picked tool is shared state. Clearing it keeps the next test from launching with a
        // tool already selected.
        ToolSelection.currentTool.value = null
    }

    @Test
    fun withoutAPlanOrAGymThePlateToolShowsThePaywall() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            // Neither a gym context nor a plan is set in this test, so nothing unlocks the gate.
            compose.onNodeWithContentDescription("Plate calculator").performClick()
            // Play Billing's stand-in answers unpaid: the tools stay locked behind the paywall.
            compose.waitFor { compose.shown("Free with your gym") }
        }
    }

    @Test
    fun withoutAPlanOrAGymThePercentToolAndAWodsTimerShowThePaywall() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onNodeWithContentDescription("Percent calculator").performClick()
            compose.waitFor { compose.shown("Free with your gym") }
            // Closes the paywall, then waits for its text to disappear, so the picker is reachable
            // again before the next tap.
            compose.onAllNodesWithText("Close").onFirst().performClick()
            compose.waitFor { !compose.shown("Free with your gym") }
            // The picker's list composes only the rows on screen.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("WODs"))
            compose.onAllNodesWithText("WODs").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Cindy") }
            compose.onAllNodesWithText("Cindy").onFirst().performScrollTo().performClick()
            compose.waitFor { compose.shown("Start Timer") }
            compose.onAllNodesWithText("Start Timer").onFirst().performScrollTo().performClick()
            // A WOD's Start Timer passes through the same gate as the top bar's tools, so it too
            // ends on the paywall.
            compose.waitFor { compose.shown("Free with your gym") }
        }
    }

    /** The plate calculator's first appearance on this install opens its setup first. */
    private fun startLoading() {
        compose.waitFor { compose.shown("Start Loading") }
        compose.onAllNodesWithText("Start Loading").onFirst().performClick()
        // Waiting for the button to disappear confirms that setup has closed before the caller
        // looks for the rack.
        compose.waitFor { !compose.shown("Start Loading") }
    }

    @Test
    fun thePaywallStageSwitchesItsDemoByTabAndSaysRestoringWhileItRestores() {
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            compose.onNodeWithContentDescription("Plate calculator").performClick()
            // This is the summary shown for the plate tool, the one that was tapped, before any
            // tab is switched.
            compose.waitFor { compose.shown("What goes on each side of the bar, for any weight.") }
            // The Percent tab shows its demo and its summary.
            compose.onAllNodesWithText("Percent").onFirst().performClick()
            compose.waitFor { compose.shown("Every percentage of your max, worked out to a weight you can load.") }
            // The billing stand-in answers unpaid: the tools stay behind the paywall.
            compose.onAllNodesWithText("Restore").onFirst().performClick()
            // Restore answers with a Restore Purchases dialog. OK dismisses it, and the paywall
            // stays up.
            compose.waitFor { compose.shown("Restore Purchases") }
            compose.onAllNodesWithText("OK").onFirst().performClick()
            compose.waitFor { compose.shown("Free with your gym") }
            // While a restore runs, the bar says so.
            try {
                // The restoring flag is set directly on ToolsAccess rather than through a real
                // restore. The finally resets it so later tests never start with the flag on.
                ToolsAccess.restoring.value = true
                compose.waitFor { compose.shown("Restoring\u2026") }
            } finally {
                ToolsAccess.restoring.value = false
            }
        }
    }

    @Test
    fun platesTappedOnTheRackLoadTheBarAndItsTotalOpensTheTotalDialog() {
        TutorialState.finish()
        // Sets the unit to pounds and then resets to the defaults, so the rack holds the default
        // pound plates no matter what earlier tests stored.
        PlateCalculatorStore.update(com.ralnodor.app.feature.tools.ui.UnitSettingsUpdate(LoadUnit.Lb, 0))
        PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        // A GymContext with status active is placed directly on PendingCallbacks, so the gate
        // finds a gym membership without any sign-in. The finally clears it.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                compose.onNodeWithContentDescription("Plate calculator").performClick()
                startLoading()
                // The rack's plate buttons are found by content description, so the wait polls
                // until such a node exists before clicking.
                compose.waitFor { compose.onAllNodesWithContentDescription("Add a pair of 45 pound plates").fetchSemanticsNodes().isNotEmpty() }
                // A pair of 45s from the rack on the 45 lb bar.
                compose.onNodeWithContentDescription("Add a pair of 45 pound plates").performScrollTo().performClick()
                // A 45 lb bar plus a pair of 45s gives 45 + 2 × 45 = 135, with the 45 plate
                // counted once in the list.
                compose.waitFor { compose.shown("Total 135 lb") && compose.shown("45 lb \u00d7 1") }
                // The nudge goes to the next load the plates make.
                compose.onNode(hasText("+") and hasAnySibling(hasTestTag("plateTarget"))).performScrollTo().performClick()
                // From 135, the next load the default pound plates make is 140: 135 plus a pair of
                // 2.5s.
                compose.waitFor { compose.shown("Total 140 lb") }
                // The total, tapped, takes a total to plan for.
                compose.onAllNodesWithText("Total 140 lb").onFirst().performScrollTo().performClick()
                // The dialog's opening is confirmed by waiting for its Total weight text.
                compose.waitFor { compose.shown("Total weight") }
            }
        } finally {
            PendingCallbacks.mutablePendingState.value = null
            PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        }
    }

    @Test
    fun thePlateCalculatorReplansForThePlatesLeftOnInItsSettingsAndItsBar() {
        TutorialState.finish()
        // In pounds with the full plate set, whatever an earlier test in this JVM left.
        PlateCalculatorStore.update(com.ralnodor.app.feature.tools.ui.UnitSettingsUpdate(LoadUnit.Lb, 0))
        PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        // The tools are free to a member of an active gym.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                compose.onNodeWithContentDescription("Plate calculator").performClick()
                startLoading()
                // plateTarget is the target-weight field. It is found by tag because its text
                // changes with what is typed.
                compose.waitFor { compose.onAllNodesWithTag("plateTarget").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithTag("plateTarget").performTextReplacement("225")
                // 225 on the 45 lb bar leaves 180, or 90 a side, which two 45s fill.
                compose.waitFor { compose.shown("45 lb \u00d7 2") }
                // While the field has focus the bar offers the keyboard's Done.
                compose.onAllNodesWithText("Done").onFirst().performClick()
                // The wait polls until the Plates in your gym button is in the tree before
                // clicking it.
                compose.waitFor { compose.onAllNodesWithContentDescription("Plates in your gym").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("Plates in your gym").performClick()
                compose.waitFor { compose.onAllNodesWithContentDescription("Toggle 45 lb plate").fetchSemanticsNodes().isNotEmpty() }
                // Turns the 45 off in the gym's plate settings. The following Done leaves the
                // settings.
                compose.onNodeWithContentDescription("Toggle 45 lb plate").performScrollTo().performClick()
                compose.onAllNodesWithText("Done").onFirst().performClick()
                // Back from the settings, the typed 225 is planned again without the 45s.
                compose.waitFor { compose.shown("Total 225 lb") && !compose.shown("45 lb \u00d7 2") }
                // A 35 lb bar leaves 95 a side (the 45 lb bar left 90): 35, 35 and 25.
                compose.onAllNodesWithText("Women's 35").onFirst().performScrollTo().performClick()
                // The bar change is planned again right away, with the 45 still off.
                compose.waitFor { compose.shown("35 lb \u00d7 2") && compose.shown("25 lb \u00d7 1") }
            }
        } finally {
            // Clears the gym and restores the default plates, which turns the 45 back on for later
            // tests.
            PendingCallbacks.mutablePendingState.value = null
            PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        }
    }

    @Test
    fun aPercentRowOpensItsPlatesOverThePercentSheet() {
        TutorialState.finish()
        // Only the gym context is set here. Plate settings are not reset, since this test checks
        // only that the plate view opens and closes.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitFor { compose.shown("Upper") }
                compose.onNodeWithContentDescription("Percent calculator").performClick()
                compose.waitFor { compose.onAllNodesWithTag("percentMax").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithTag("percentMax").performTextReplacement("200")
                // 50 percent of 200 is exactly 100, which needs no rounding on either the 5 lb or
                // the 2.5 kg step.
                compose.waitFor { compose.onAllNodesWithContentDescription("50 percent is 100").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("50 percent is 100").performScrollTo().performClick()
                // The plates slide in over the list with a Done that goes back to it.
                compose.waitFor { compose.shown("Done") && compose.onAllNodesWithTag("plateTarget").fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodesWithText("Done").onFirst().performClick()
                // Done gone means the plate view has closed. Only its disappearance is checked,
                // not the list underneath.
                compose.waitFor { !compose.shown("Done") }
            }
        } finally {
            PendingCallbacks.mutablePendingState.value = null
        }
    }
}
