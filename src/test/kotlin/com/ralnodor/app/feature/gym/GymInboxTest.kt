package com.ralnodor.app.feature.gym

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.stubserver.RowFilter
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A workout the coach sent to the member shows as its card on the gym's "From Your Coach" screen, and Add to My Calendar
 * puts it on their calendar, after which, pulled down to load again, it offers Add Again.
 */
@RunWith(RobolectricTestRunner::class)
class GymInboxTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aWorkoutSentToTheMemberIsListedAndAddedToTheirCalendar() {
        val me = signInFreshUser("inbox")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        val workout = UUID.randomUUID().toString()
        publishWorkout(workout, gym, "Hill Sprints")
        seed("published_workout_recipients", mapOf("workout_id" to workout, "user_id" to me))
        onMain { GymAccount.restore() }
        openGymRoute(GymInboxRoute(gym))

        rule.waitFor { rule.shown("From Your Coach") }
        // The coach's card, NEW until added, under the auto-add switch and what it does.
        rule.waitFor { rule.shown("Hill Sprints") && rule.shown("NEW") && rule.shown("0 exercises", substring = true) }
        assertTrue(rule.shown("New workouts from your coach wait here until you add them."))
        // Add to My Calendar, then Add Workout under the day picker: the workout goes on the member's calendar, marked imported.
        rule.onNodeWithText("Add to My Calendar").performClick()
        rule.waitFor { rule.shown("Select date") }
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onLast()
            .performScrollToNode(hasText("Add Workout"))
        rule.onNodeWithText("Add Workout").performClick()
        rule.waitFor { serverColumn("published_workout_recipients", "imported_at", "workout_id" to workout, "user_id" to me) != null }
        assertNotNull(onMain { AppContainer.workouts.getWorkoutById(workout.uppercase()) })
        // Pulled down, the list loads again: the card offers Add Again.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst().performTouchInput { swipeDown() }
        rule.waitFor { rule.shown("Add Again") && !rule.shown("NEW") }
    }

    @Test
    fun aStopAskingAnswerIsKeptForTheNextAdd() {
        val me = signInFreshUser("inboxpolicy")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        val workout = UUID.randomUUID().toString()
        publishWorkout(workout, gym, "Hill Sprints")
        // The workout brings one exercise the member doesn't have.
        val exercise = WorkoutPayload.ExercisePayload("zercher-squat", "Zercher Squat", emptyList(), "barbell", "strength", "weight", "", true, 3, 5)
        SharedStubServer.server.rows.update("published_workouts", listOf(RowFilter.Compare("id", "eq", workout, false)),
            buildJsonObject { put("payload", Json.encodeToJsonElement(WorkoutPayload(title = "Hill Sprints", notes = "", exercises = listOf(exercise), supersetGroups = emptyList(), items = emptyList()))) })
        seed("published_workout_recipients", mapOf("workout_id" to workout, "user_id" to me))
        onMain { GymAccount.restore() }
        openGymRoute(GymInboxRoute(gym))
        rule.waitFor { rule.shown("Hill Sprints") }

        fun addToCalendar() {
            rule.onAllNodes(hasText("Add to My Calendar") or hasText("Add Again")).onFirst().performClick()
            rule.waitFor { rule.shown("Select date") }
            rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onLast()
                .performScrollToNode(hasText("Add Workout"))
            rule.onNodeWithText("Add Workout").performClick()
        }
        addToCalendar()
        rule.waitFor { rule.shown("Add Zercher Squat to your exercises?") }
        rule.onNodeWithText("Never Add, Stop Asking").performClick()
        rule.waitFor { !rule.shown("Select date") }
        // The next add takes the stored answer without asking again.
        addToCalendar()
        rule.waitFor { !rule.shown("Select date") }
        assertFalse(rule.shown("Add Zercher Squat to your exercises?"))
    }
}
