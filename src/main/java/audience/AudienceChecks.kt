package audience

import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import ids.sameId

/**
 * Whether [workout] was sent to this group: the group's id is among the workout's audience group
 * ids. A workout addressed to everyone names no group.
 */
fun GymGroup.isSentToGroup(workout: GymPublishedWorkout): Boolean =
    workout.audienceGroupIds.orEmpty().any { sameId(it, id) }
