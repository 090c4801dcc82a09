package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.nav.GymHome
import io.github.jan.supabase.auth.auth
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The owner sends one of their workouts to a group of the gym from the Send Workout screen, which closes only once the
 * send went through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymSendWorkoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /** The owner's gym with a member in the group Early Crew, and the owner's saved workout Hill Sprints; gives (gym, member, group, workout). */
    private fun sender(): List<String> {
        val me = signInFreshUser("sender")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        val group = UUID.randomUUID().toString()
        seed("gym_groups", mapOf("id" to group, "gym_id" to gym, "name" to "Early Crew"))
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to member))
        val workout = WorkoutEntity(title = "Hill Sprints", isSaved = true)
        onMain {
            AppContainer.workouts.saveFull(workout, emptyList(), emptyList())
            GymAccount.restore()
        }
        return listOf(gym, member, group, workout.id)
    }

    @Test
    fun sendingToAGroupPublishesTheWorkoutToItsMember() {
        val (gym, member, group, workout) = sender()
        openGymRoute(GymSendWorkout(workout, gym, group))

        // The group picked, with its size, under the tabs' counts and who it goes to.
        rule.waitFor { rule.shown("Hill Sprints") && rule.shown("Groups (1)") && rule.shown("Sending to: Early Crew") && rule.shown("1 members") }
        // Without "Suggest a date" the workout goes out with no day.
        rule.onNode(isToggleable() and hasAnySibling(hasText("Suggest a date"))).performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Send to 1 person"))
        rule.onNodeWithText("Send to 1 person").performClick()

        rule.waitFor { serverColumn("published_workouts", "id", "gym_id" to gym, "title" to "Hill Sprints") != null }
        val sent = serverColumn("published_workouts", "id", "gym_id" to gym, "title" to "Hill Sprints")!!
        rule.waitFor { serverColumn("published_workout_recipients", "user_id", "workout_id" to sent) == member }
        assertTrue(serverColumn("published_workouts", "scheduled_for", "id" to sent) in setOf(null, "null"))
    }

    @Test
    fun aSendThatFailsKeepsTheScreenOpen() {
        val (gym, _, group, workout) = sender()
        openGymRoute(GymHome, GymSendWorkout(workout, gym, group))
        rule.waitFor { rule.shown("Hill Sprints") }
        // Signed out, the send can't go through.
        onMain { runCatching { Backend.client.auth.signOut() } }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Send to 1 person"))
        rule.onNodeWithText("Send to 1 person").performClick()
        onMain { }
        rule.waitForIdle()

        assertTrue(rule.shown("Send Workout") && rule.shown("Send to 1 person"))
        assertNull(serverColumn("published_workouts", "id", "gym_id" to gym, "title" to "Hill Sprints"))
    }
}
