package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.saveGroup
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.GroupWhiteboard
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A group's page, a workout sent to it and its whiteboard link, through the social routes the app registers. */
@RunWith(RobolectricTestRunner::class)
class GroupPageRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var host: ActivityController<ComponentActivity>? = null

    /** As [openSocialRoute], keeping the activity so that it is closed after the test (its boards and workout screen stop). */
    private fun open(start: Any) {
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host!!.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = start) { install(nav) }
        }
    }

    @After fun close() {
        host?.pause()?.stop()?.destroy()
        noCurrentGym()
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** An owner's group with today's scored workout "Fran" sent to it; returns (group id, workout id). */
    private fun groupWithTodaysWorkout(): Pair<String, String> {
        val ctx = joinFreshGym("group-page", "owner", current = true)
        val groupId = onMain {
            SocialStore.saveGroup(ctx, null, "Barbell Club")
            SocialStore.state.value.data!!.groups.single().id
        }
        val workoutId = UUID.randomUUID().toString()
        SharedStubServer.server.rows.insert(
            "published_workouts",
            listOf(buildJsonObject {
                put("id", workoutId); put("gym_id", ctx.gymId); put("title", "Fran"); put("notes", "21-15-9 for time")
                put("scheduled_for", LocalDate.now().toString()); put("created_at", Instant.now().toString())
                putJsonArray("sent_to_groups") { add("Barbell Club") }
                // One block scored for time, so the workout has a whiteboard.
                putJsonObject("payload") { putJsonArray("blocks") { addJsonObject { put("id", "b1"); put("name", "Fran"); put("scoreKind", "time") } } }
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        return groupId to workoutId
    }

    @Test fun theGroupPageListsTodaysWorkoutAndOpensIt() {
        val (groupId, _) = groupWithTodaysWorkout()
        open(GroupPage(groupId))
        rule.waitForText("Fran")
        rule.waitForText("This week")

        // The workout opens on its own screen, away from the group's week.
        rule.onAllNodesWithText("Fran").onFirst().performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !shown("This week") && shown("Fran") && shown("21-15-9 for time")
        }
    }

    @Test fun theWhiteboardLinkOpensTheGroupPageOnTheWorkoutsDay() {
        val (_, workoutId) = groupWithTodaysWorkout()
        open(GroupWhiteboard(workoutId))

        rule.waitForText("Barbell Club")
        rule.waitForText("Fran")
        // The whiteboard tab, not the week.
        assertFalse(shown("This week"))
    }
}
