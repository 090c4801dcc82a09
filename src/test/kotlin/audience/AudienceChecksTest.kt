package audience

import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which group a coach's workout was sent to: how a tapped workout push finds its group page. */
class AudienceChecksTest {

    private val group = GymGroup(id = "G-1", gymId = "gym-1", name = "Early birds")

    private fun workout(audienceGroupIds: List<String>? = null, sentToGroups: List<String> = emptyList(), audienceAll: Boolean? = null) =
        GymPublishedWorkout(
            id = "w1",
            gymId = "gym-1",
            payload = WorkoutPayload(title = "", notes = "", exercises = emptyList(), supersetGroups = emptyList(), items = emptyList()),
            sentToGroups = sentToGroups,
            audienceGroupIds = audienceGroupIds,
            audienceAll = audienceAll,
        )

    @Test
    fun workoutNamingTheGroupWasSentToIt() {
        // Ids from the server come lowercased; the local group keeps its own case.
        assertTrue(group.isSentToGroup(workout(audienceGroupIds = listOf("other", "g-1"))))
    }

    @Test
    fun workoutForEveryoneOrOtherGroupsIsNotSentToTheGroup() {
        assertFalse(group.isSentToGroup(workout(audienceAll = true)))
        // The destinations' names are not ids: a group named like another's id is not matched.
        assertFalse(group.isSentToGroup(workout(audienceGroupIds = listOf("g-2"), sentToGroups = listOf("G-1"))))
    }
}
