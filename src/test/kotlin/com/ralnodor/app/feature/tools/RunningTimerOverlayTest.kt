package com.ralnodor.app.feature.tools

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.backend.RunningTimers
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.prs.onMain
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.nav.ToolSelection
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A gym timer started from a WOD's Start Timer opens its full clock; closed, it runs over the tabs as the mini timer, which opens the full clock again. */
@RunWith(RobolectricTestRunner::class)
class RunningTimerOverlayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun noTimer() {
        TimerSession.clearTimer()
        RunningTimers.remove("gymClock")
        ToolSelection.currentTool.value = null
        onMain { GymAccount.signOut() }
        PendingCallbacks.mutablePendingState.value = null
    }

    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()

    /** Cindy's timer started from the WODs list on MainActivity by a member of an active gym (the tools are free to them); runs [then] on its full clock. */
    private fun onCindysClock(then: () -> Unit) {
        TutorialState.finish()
        TabNavigator.currentTab = AppTab.Program
        val me = signInFreshUser("timer")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "Iron Barn", "hosting_active" to "true"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        onMain { GymAccount.restore() }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shown("Upper") }
            // The picker's list composes only the rows on screen.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("WODs"))
            tap("WODs")
            compose.waitFor { compose.shown("Cindy") }
            tap("Cindy")
            compose.waitFor { compose.shown("Start Timer") }
            tap("Start Timer")
            compose.waitFor { compose.shown("START") }
            tap("START")
            compose.waitFor { compose.shown("Timer · Cindy") }
            then()
        }
    }

    @Test
    fun aWodsStartedTimerOpensItsFullClockAndTheMiniTimerOverTheTabsOpensItAgain() = onCindysClock {
        // The full clock opens at the start; its Close leaves the mini timer over the tabs, telling its clock, e.g. "   00:10".
        compose.onAllNodesWithText("Close").onLast().performClick()
        val clock = SemanticsMatcher("a clock") { node ->
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { Regex("\\d\\d:\\d\\d$").containsMatchIn(it) }
        }
        compose.waitFor { compose.onAllNodes(clock).fetchSemanticsNodes().isNotEmpty() && !compose.shown("Timer · Cindy") }
        // A tap on the mini timer ("open the full clock") brings the full clock back.
        compose.onNodeWithContentDescription("Gym timer").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor { compose.shown("Timer · Cindy") }
    }

    @Test
    fun theFullClockPausesAndResumesAndTakesAwayAMarkedRound() = onCindysClock {
        // An AMRAP's rounds are kept by hand: none marked, none to take away.
        val takeAway = hasContentDescription("Take away a round")
        compose.onNode(takeAway).assertIsNotEnabled()
        // Past the 10 s prep, into the work, where rounds are marked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        compose.onAllNodesWithText("+1 Round").onFirst().performClick()
        compose.onNode(takeAway).assertIsEnabled().performClick()
        compose.onNode(takeAway).assertIsNotEnabled()
        compose.onAllNodesWithText("Pause").onFirst().performClick()
        compose.waitFor { compose.shown("Resume") }
    }
}
