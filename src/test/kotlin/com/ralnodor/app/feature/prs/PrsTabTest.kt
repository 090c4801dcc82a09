package com.ralnodor.app.feature.prs

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PRs tab from the program's start: MainActivity, the tab bar of a gym's member, then the PRs routes. */
@RunWith(RobolectricTestRunner::class)
class PrsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String, substring: Boolean = false) = compose.waitFor { compose.shown(text, substring) }

    @After
    fun leaveGym() {
        TimerSession.clearTimer()
        onMain { GymAccount.signOut() }
        PendingCallbacks.mutablePendingState.value = null
    }

    /** A returning member of a gym whose hosting is on: the PRs tab and the session bar show only with a gym. */
    private fun gymMember(role: String = "member", gym: String = UUID.randomUUID().toString()) {
        TutorialState.finish()
        val me = signInFreshUser("prs")
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "hosting_active" to "true"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to role, "status" to "active"))
        onMain { GymAccount.restore() }
    }

    @Test
    fun prsTabShowsMyBestAndOpensItsMetric() {
        gymMember()
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        PerformanceStore.addResult(PerformanceCatalogRepository.lookup("lift.back_squat.1rm")!!, 100.0, LocalDate.now(), null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Back Squat 1RM")
            compose.onNodeWithText("Back Squat 1RM").performClick()
            waitForText("Best: ", substring = true)
        }
    }

    @Test
    fun prsTabOpensASessionFromTheSessionList() {
        gymMember()
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        val jump = PerformanceCatalogRepository.lookup("jumps.vertical")!!
        PerformanceSessionStore.addEntryToCurrentSession(PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!.entry)
        PerformanceSessionStore.stopSession(session.id)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Sessions")
            compose.onNodeWithText("Sessions").performClick()
            waitForText("Sprint day")
            compose.onNodeWithText("Sprint day").performClick()
            waitForText("Vertical Jump")
        }
    }

    @Test
    fun coachOpensTheTeamBoardFromThePrsTab() {
        val athlete = signInFreshUser("athlete")
        // The board opens on the 40 yd sprint.
        val sprint = PerformanceMetric("sprint.40yd", "40 yd sprint", PerformanceCategory.Speed, PerformanceInputStyle.Seconds, PerformanceBetter.Lower)
        PerformanceStore.addResult(sprint, 5.01, LocalDate.now(), null)!!
        onMain { PerformanceStore.flush() }
        val gym = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to athlete, "first_name" to "Ana", "last_name" to "Bell"))
        gymMember("coach", gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Team Board")
            compose.onNodeWithText("Team Board").performClick()
            waitForText("Ana", substring = true)
            // Her ranked row opens her metric (PRMetric, back to the Team Board); the row lies below the small screen.
            compose.onAllNodesWithText("AB").onLast().performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Best: 5.01 s")
        }
    }

    @Test
    fun teamBoardOpensOnTheSprintAndHeadsTheSquatInPounds() {
        val gym = UUID.randomUUID().toString()
        val squat = PerformanceCatalogRepository.lookup("lift.back_squat.1rm")!!
        listOf(100.0, 120.0, 140.0).forEach { kg ->
            val athlete = signInFreshUser("athlete")
            PerformanceStore.addResult(squat, kg, LocalDate.now(), null)!!
            onMain { PerformanceStore.flush() }
            seed("gym_members", mapOf("gym_id" to gym, "user_id" to athlete, "role" to "member", "status" to "active"))
        }
        gymMember("coach", gym)
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "imperial")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("PRs")
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Team Board")
            compose.onNodeWithText("Team Board").performClick()
            waitForText("Nobody here has a 40 yd Sprint result yet", substring = true)
            compose.onAllNodesWithText("40 yd Sprint").onFirst().performClick()
            waitForText("Back Squat 1RM")
            compose.onAllNodesWithText("Back Squat 1RM").onLast().performClick()
            // LEADER and TEAM AVERAGE in lb, as the ranked rows: 140 kg and 120 kg.
            waitForText("308.6")
            waitForText("264.6")
        }
    }

    @Test
    fun aFinishedWodTimersScoreIsLoggedAndShowsOnThePrsTab() {
        gymMember()
        TabNavigator.currentTab = AppTab.Program
        ActivityScenario.launch(MainActivity::class.java).use {
            // The picker's list composes only the rows on screen.
            compose.waitFor {
                runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("WODs")) }
                compose.shown("WODs", substring = true)
            }
            compose.onAllNodesWithText("WODs", substring = true).onFirst().performScrollTo().performClick()
            // The WOD list composes only the rows on screen: scroll to Murph.
            compose.waitFor {
                val lists = compose.onAllNodes(hasScrollToIndexAction())
                lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText("Murph")) }.isSuccess }
            }
            compose.onAllNodesWithText("Murph").onFirst().performScrollTo().performClick()
            waitForText("Start Timer")
            compose.onAllNodesWithText("Start Timer").onFirst().performScrollTo().performClick()
            waitForText("START")
            compose.onAllNodesWithText("START").onFirst().performScrollTo().performClick()
            // The running timer's own screen opens at the start.
            waitForText("Timer · Murph")
            // Past the 10 s prep, a minute into the work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
            waitForText("Finish")
            compose.onAllNodesWithText("Finish").onFirst().performClick()
            waitForText("Log Score")
            compose.onAllNodesWithText("Log Score").onFirst().performClick()
            waitForText("Log Result")
            compose.onAllNodesWithText("Save").onFirst().performClick()
            compose.waitFor { !compose.shown("Log Result") }
            compose.onAllNodesWithText("PRs").onFirst().performClick()
            waitForText("Murph")
            compose.onAllNodesWithText("Murph").onFirst().performScrollTo().performClick()
            waitForText("Best: 1:00", substring = true)
        }
    }

    @Test
    fun runningSessionShowsTheSessionBarUntilItStops() {
        gymMember()
        val session = PerformanceSessionStore.createSession("Sprint day", null)!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("IN SESSION")
            PerformanceSessionStore.stopSession(session.id)
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("IN SESSION").fetchSemanticsNodes().isEmpty()
            }
        }
    }
}
