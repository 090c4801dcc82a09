package com.ralnodor.app.feature.tools

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.backend.RunningTimers
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.nav.ToolSelection
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gym timer started from a WOD's Start Timer runs over the tabs as the mini timer, its clock on screen. */
@RunWith(RobolectricTestRunner::class)
class RunningTimerOverlayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun noTimer() {
        TimerSession.clearTimer()
        RunningTimers.remove("gymClock")
        ToolSelection.currentTool.value = null
        PendingCallbacks.mutablePendingState.value = null
    }

    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()

    @Test
    fun aWodsStartedTimerShowsItsClockOverTheTabs() {
        TutorialState.finish()
        TabNavigator.currentTab = AppTab.Program
        // The tools are free to a member of an active gym.
        PendingCallbacks.mutablePendingState.value = GymContext("u1", "G1", "Iron Barn", "member", "active", "Sam", null, false, 1)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            tap("WODs")
            compose.waitFor { compose.shown("Cindy") }
            tap("Cindy")
            compose.waitFor { compose.shown("Start Timer") }
            tap("Start Timer")
            compose.waitFor { compose.shown("START") }
            tap("START")
            compose.waitFor { !compose.shown("START") }
            // The mini timer tells its clock, e.g. "   00:10".
            val clock = SemanticsMatcher("a clock") { node ->
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { Regex("\\d\\d:\\d\\d$").containsMatchIn(it) }
            }
            compose.waitFor { compose.onAllNodes(clock).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
