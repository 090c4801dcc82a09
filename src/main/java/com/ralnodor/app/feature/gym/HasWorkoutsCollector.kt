/*
 * Maps each emitted GymState to whether it has any unlocked active membership, forwarding that
 * Boolean downstream.
 */
package com.ralnodor.app.feature.gym

import kotlinx.coroutines.flow.FlowCollector

class HasWorkoutsCollector(
    val downstream: FlowCollector<Boolean>,
) : FlowCollector<GymState> {
    override suspend fun emit(value: GymState) {
        downstream.emit(value.unlockedActiveMemberships.isNotEmpty())
    }
}
