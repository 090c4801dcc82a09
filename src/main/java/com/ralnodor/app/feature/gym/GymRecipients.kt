package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.SendTarget
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

object GymRecipients {
    /**
     * Eager sharing starts with false and follows the sign-in state from then on, so sending stays
     * disabled until the account reports SignedIn.
     */
    val sendEnabled: StateFlow<Boolean> = GymAccount.state
        .map { it.stage is GymLoadState.Ready }
        .stateIn(AppContainer.mainScope, SharingStarted.Eagerly, false)

    /** The gym id for [target]: its own, or that of the first unlocked active membership. */
    fun groupIdFor(target: SendTarget, state: GymState): String? =
        target.gymId ?: state.unlockedActiveMemberships.map { it.gym }.firstOrNull()?.id

    /**
     * The user ids [target] reaches: members of the chosen groups, narrowed to the gym's
     * active roster, plus any directly chosen members.
     */
    fun recipientIds(target: SendTarget, state: GymState): Set<String> {
        // Collected into a set, so a user in two chosen groups counts once.
        val fromGroups = target.groups.flatMap { state.getGroupMembers(it) }.toSet()
        val active = groupIdFor(target, state)
            ?.let { state.staffActiveMembers[it].orEmpty().toSet() }
            .orEmpty()
        // Directly chosen ids are lowercased; group member ids are used as given.
        val fromMembers = target.members.map { it.lowercase() }.toSet()

        var ids = fromGroups
        // Only narrow by the roster once it has been loaded for this gym.
        if (active.isNotEmpty()) ids = ids intersect active
        // Directly chosen members are never narrowed by the roster.
        return fromMembers + ids
    }

    /** Names of the chosen groups. */
    fun recipientNames(target: SendTarget, state: GymState): List<String> {
        val gid = groupIdFor(target, state) ?: return emptyList()
        return state.getGroupsForGym(gid).filter { it.id in target.groups }.map { it.name }
    }

    fun send(workoutId: String, target: SendTarget) {
        GymWorkoutSender.send(target, workoutId)
    }

    /** A one-line summary of who [target] reaches. */
    fun summaryText(target: SendTarget, state: GymState): String {
        val total = recipientIds(target, state).size
        if (total == 0) return "Nobody yet"
        val names = recipientNames(target, state)
        if (names.isEmpty()) {
            return if (total == 1) "1 person" else "$total people"
        }
        val groupNamesJoined = names.joinToString(", ")
        // People we can't resolve to a named group are the directly-chosen ones.
        val covered = target.groups.sumOf { state.getGroupMembers(it).size }
        // Group sizes are summed without removing overlap, so others can be zero or negative, and
        // then only names show. For example, a total of 5 with groups of 3 and 1 gives "A, B + 1
        // more".
        val others = total - covered
        return if (others > 0) "$groupNamesJoined + $others more" else groupNamesJoined
    }
}
