package com.ralnodor.app.backend

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.HostingPhase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The gym context [GymContextStore] hands out, read from the gym account: the gym the user trains
 * at now (the first active membership's, as [GymAccount.currentGymId] picks it). Null while signed
 * out or without an active membership.
 */
internal fun gymContextOf(state: GymState): GymContext? {
    val userId = state.userId ?: return null
    val active = state.memberships.filter { it.status == GymMemberStatus.Active }
    val membership = active.firstOrNull() ?: return null
    val gymId = membership.gym.id
    return GymContext(
        userId = userId,
        gymId = gymId,
        gymName = membership.gym.name,
        role = membership.role.raw,
        status = membership.status.name.lowercase(),
        displayName = state.profileFullName.orEmpty(),
        hostingLive = state.isHostingLive(gymId),
        hostingNeverPaid = state.getHostingState(gymId)?.phase == HostingPhase.Unpaid,
        activeGymCount = active.size,
    )
}

/** Keeps the published gym context in step with the gym account's state; runs until cancelled. */
suspend fun publishGymContext() {
    GymAccount.state.map(::gymContextOf).distinctUntilChanged().collect {
        PendingCallbacks.mutablePendingState.value = it
    }
}
