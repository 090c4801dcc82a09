package com.ralnodor.app.backend

import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's gym as the screens read it: the membership [GymContextStore] holds. */
object GymSession {
    val membership: StateFlow<GymContext?>
        get() = GymContextStore.current

    val gym: StateFlow<GymContext?>
        get() = GymContextStore.current

    /** Loads the current gym's roster and returns it; empty without a gym. */
    suspend fun members(): List<GymMember> {
        val gymId = membership.value?.gymId ?: return emptyList()
        GymAccount.loadRoster(gymId)
        return GymAccount.currentState().getRoster(gymId)
    }
}
