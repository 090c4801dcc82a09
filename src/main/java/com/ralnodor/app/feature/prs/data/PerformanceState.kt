package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.prs.model.PerformanceAthlete

/**
 * Snapshot of the performance feature: the signed-in identity ([myId]/[myName]), the current
 * [gym], the athletes the user coaches, the gym's [groups]/[groupMembers] and a [rosterNames]
 * lookup.
 *
 * Every derived value ([myAthlete], [isCoached]) is computed from this whole snapshot, so the
 * store emits a fresh instance whenever any field changes.
 */
data class PerformanceState(
    val myId: String? = null,
    val myName: String = "You",
    val gym: GymContext? = null,
    /** Athletes the user coaches. */
    val coached: List<PerformanceAthlete> = emptyList(),
    /** Whether [coached] has been loaded. */
    val coachedLoaded: Boolean = false,
    val loadingRoster: Boolean = false,
    val groups: List<Group> = emptyList(),
    val groupMembers: Map<String, Set<String>> = emptyMap(),
    /** athlete id → display name. */
    val rosterNames: Map<String, String> = emptyMap(),
) {
    /**
     * False both when there is no gym and when the gym can't host.
     */
    val hasGym: Boolean get() = gym?.canHost == true

    /** Owner or coach with an active membership. */
    val isCoach: Boolean get() = gym?.let { it.isOwnerOrCoach && it.isActive } == true

    /** The signed-in user, as a [PerformanceAthlete]. Null while [myId] is unknown. */
    val myAthlete: PerformanceAthlete? get() =
        myId?.let { PerformanceAthlete(id = it, name = myName, gymName = gym?.gymName, role = gym?.role, isMe = true) }

    /** Whether [athlete] is the user themselves or one of the athletes in [coached]. */
    fun isCoached(athlete: String): Boolean =
        athlete == myId || coached.any { it.id == athlete }

    /**
     * Prints only the constructor fields, under the short name "State". Derived values such as
     * [hasGym] and [myAthlete] are left out. A new field must be added here by hand.
     */
    override fun toString(): String =
        "State(myId=$myId, myName=$myName, gym=$gym, coached=$coached, coachedLoaded=$coachedLoaded" +
            ", loadingRoster=$loadingRoster, groups=$groups, groupMembers=$groupMembers, rosterNames=$rosterNames)"
}
