package com.ralnodor.app.feature.social

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An owner's groups from the gym home in MainActivity: Everyone, a group's page with its space, its chat, whiteboard and people. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymHomeGroupsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    /** A fresh owner of a gym with hosting on and the group Barbell Club; gives (gym, group). */
    private fun ownerWithAGroup(): Pair<String, String> {
        TutorialState.finish()
        val gym = seedGym(signInFreshUser("groups-home"), "owner", "hosting_active" to "true")
        val group = UUID.randomUUID().toString()
        seed("gym_groups", mapOf("id" to group, "gym_id" to gym, "name" to "Barbell Club"))
        return gym to group
    }

    /** Taps the first node showing [label] as text or as its content description. */
    private fun tap(label: String) {
        val node = hasText(label) or hasContentDescription(label)
        rule.waitFor { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node).onFirst().performClick()
    }

    private fun send(message: String) {
        rule.waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(message)
        tap("Send")
    }

    @Test
    fun everyoneAndAGroupOpenFromTheGymHome() {
        ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Gym")
            tap("Everyone")
            rule.waitFor { rule.onAllNodes(hasContentDescription("Announcements for", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            tap("Barbell Club")
            // The group's space is loaded: its chat button and its people.
            rule.waitFor { rule.onAllNodes(hasContentDescription("Open chat")).fetchSemanticsNodes().isNotEmpty() }
            tap("People in Barbell Club")
            rule.waitFor { rule.shown("People in Barbell Club") }
        }
    }

    @Test
    fun theGroupsChatTakesTwoMessagesAndAReport() {
        val (gym, group) = ownerWithAGroup()
        val now = Instant.now().toString()
        seed("group_messages", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "group_id" to group,
            "author" to UUID.randomUUID().toString(), "kind" to "text", "body" to "Rude words", "removed" to "false",
            "created_at" to now, "changed_at" to now))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            // The first send is held until the chat's rules are accepted; the text waits in the field.
            send("Morning all")
            tap("Join chat")
            tap("Send")
            // The field empties once the first message is sent.
            rule.waitFor { rule.onAllNodes(hasSetTextAction() and hasText("Morning all")).fetchSemanticsNodes().isEmpty() }
            send("Squats at six")
            rule.waitFor { rule.shown("Morning all") && rule.shown("Squats at six") }
            rule.onAllNodesWithText("Rude words").onFirst().performTouchInput { longClick() }
            tap("Spam")
            rule.waitFor { serverColumn("content_reports", "status", "gym_id" to gym) == "open" }
        }
    }

    @Test
    fun aPostedWorkoutOpensOnTheWhiteboard() {
        val (gym, _) = ownerWithAGroup()
        SharedStubServer.server.rows.insert(
            "published_workouts",
            listOf(buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("gym_id", gym); put("title", "Fran")
                put("scheduled_for", LocalDate.now().toString()); put("created_at", Instant.now().toString())
                putJsonArray("sent_to_groups") { add("Barbell Club") }
                // One block scored for time, so the workout has a whiteboard.
                putJsonObject("payload") { putJsonArray("blocks") { addJsonObject { put("id", "b1"); put("name", "Fran"); put("scoreKind", "time") } } }
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("See Whiteboard")
            // The whiteboard tab with the workout, not the week.
            rule.waitFor { rule.shown("Fran") && !rule.shown("This week") }
        }
    }
}
