/*
 * Resolves workout audiences from a single GymAccount state snapshot. findGroupForWorkout needs
 * the workout in the inbox or taken-back entries, an Active membership in its gym and an unlocked
 * hosting lock, and otherwise returns null. resolveWorkoutId prefers the workout's own id when it
 * is linked.
 */
package com.ralnodor.app.feature.gym

import app.AppHelpers
import app.workout.report.AudienceResolver
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import audience.isSentToGroup
import ids.sameId

object WorkoutAudienceResolver : AudienceResolver {
    override fun findGroupForWorkout(workoutId: String): String? {
        val s = GymAccount.currentState()
        // Inbox is searched before taken-back entries, so the first match wins. The id may be the
        // calendar's uppercased copy of the server's id.
        val target = (s.inbox + s.takenBack).firstOrNull { sameId(it.workout.id, workoutId) } ?: return null
        val gymId = target.workout.gymId
        val membership = s.memberships.firstOrNull { sameId(it.gym.id, gymId) && it.status == GymMemberStatus.Active } ?: return null
        val lock = s.getHostingLock(membership)
        if (!lock.isLocked) {
            val groupForCycle = s.getGroupsForGym(gymId).firstOrNull { it.isSentToGroup(target.workout) }
            // A matching group wins; otherwise audienceAll must be exactly true, so null or false
            // gives null.
            return groupForCycle?.id ?: if (target.workout.audienceAll == true) "everyone" else null
        }
        return null
    }

    /**
     * Without a link, this falls back to the first matching public row, or null when none match.
     */
    override fun resolveWorkoutId(workout: WorkoutEntity): String? =
        if (AssignedWorkoutSync.isLinked(workout.id)) workout.id
        else AssignedWorkoutSync.findMatchingPublicRows(workout).firstOrNull()
}
