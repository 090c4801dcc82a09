package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner sends one of their workouts to a group of the gym from the Send Workout screen. */
@RunWith(RobolectricTestRunner::class)
class GymSendWorkoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun sendingToAGroupPublishesTheWorkoutToItsMember() {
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
        openGymRoute(GymSendWorkout(workout.id, gym, group))

        rule.waitFor { rule.shown("Hill Sprints") }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Send to 1 person"))
        rule.onNodeWithText("Send to 1 person").performClick()

        rule.waitFor { serverColumn("published_workouts", "id", "gym_id" to gym, "title" to "Hill Sprints") != null }
        val sent = serverColumn("published_workouts", "id", "gym_id" to gym, "title" to "Hill Sprints")!!
        rule.waitFor { serverColumn("published_workout_recipients", "user_id", "workout_id" to sent) == member }
    }
}
