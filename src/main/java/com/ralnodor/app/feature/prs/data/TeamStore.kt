package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The coach's team as the team board reads it: the roster [PrsSessionStore] keeps, seen from the
 * coaching side.
 */
object TeamStore {
    data class TeamState(
        val selfId: String?,
        val gym: GymContext?,
        /** Owner or coach of an active gym whose hosting is on. */
        val canCoach: Boolean,
        val athletes: List<PerformanceAthlete>,
        val groups: List<Group>,
        val groupMembers: Map<String, Set<String>>,
        val loading: Boolean,
        val loaded: Boolean,
    )

    private fun teamOf(s: PerformanceState) = TeamState(
        selfId = s.myId,
        gym = s.gym,
        canCoach = s.gym?.canHost == true,
        athletes = s.coached,
        groups = s.groups,
        groupMembers = s.groupMembers,
        loading = s.loadingRoster,
        loaded = s.coachedLoaded,
    )

    /** Always in step with the roster: reading [StateFlow.value] maps the roster's current value. */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    val state: StateFlow<TeamState> = object : StateFlow<TeamState> {
        override val value: TeamState get() = teamOf(PrsSessionStore.state.value)
        override val replayCache: List<TeamState> get() = listOf(value)
        override suspend fun collect(collector: FlowCollector<TeamState>): Nothing {
            PrsSessionStore.state.map(::teamOf).distinctUntilChanged().collect(collector)
            awaitCancellation()
        }
    }

    /** Reloads the roster; unforced loads are throttled. */
    suspend fun refresh(force: Boolean) {
        PrsSessionStore.start()
        PrsSessionStore.refresh(force)
    }
}
