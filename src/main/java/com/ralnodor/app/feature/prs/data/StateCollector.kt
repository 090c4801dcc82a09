package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.backend.GymContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Folds each gym-context emission into [PerformanceStore] state. The display name is applied last,
 * on top of whichever copy was just written.
 */
class StateCollector : FlowCollector<GymContext?> {
    override suspend fun emit(value: GymContext?) {
        val current = PerformanceStore._state.value
        val prevGym = current.gym
        // Only id, role, status and hosting lock count as a change. Two null contexts compare
        // equal, and null to non-null counts as a change. Other field changes keep the loaded
        // coached data.
        if (prevGym?.gymId != value?.gymId
            || prevGym?.role != value?.role
            || prevGym?.status != value?.status
            || prevGym?.hostingLock != value?.hostingLock
        ) {
            // The gym changed (or its coaching/plan shape did): the coached/groups data from the
            // previous context no longer applies. Clear it, reset the pending timestamp and sync again.
            PerformanceStore.pendingSince = 0L
            PerformanceStore._state.value = current.copy(
                gym = value,
                coached = emptyList(), coachedLoaded = false, groups = emptyList(),
                groupMembers = emptyMap(), rosterNames = emptyMap(),
            )
            // Runs after the cleared state is written, so the sync starts from empty
            // coached/groups data.
            PerformanceStore.scheduleSync()
        } else {
            // Same gym shape: only the context object is swapped in.
            PerformanceStore._state.value = current.copy(gym = value)
        }
        // Take the display name from the gym context when it carries a non-blank one.
        value?.displayName?.takeIf { it.isNotBlank() }
            ?.let { PerformanceStore._state.value = PerformanceStore._state.value.copy(myName = it) }
    }
}

/** Refreshes the store on every emission, whatever the value. */
class RefreshCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        PerformanceStore.refresh()
    }
}
